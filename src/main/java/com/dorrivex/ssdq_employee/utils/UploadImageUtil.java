/*
 * Uploads a list of image files one at a time, shows a progress dialog, and returns the resulting
 * URLs through UploadSuccessCallBack. uploadImg stores the list and callback. upLoading then
 * compresses the current image to a string and sends it with HttpHelper.imageUpLoad. Each success
 * moves index forward and calls upLoading for the next path, so uploads run strictly in sequence.
 * index and imgUrlList are only ever advanced, so each batch needs a new instance.
 */
package com.dorrivex.ssdq_employee.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;

import cn.finalteam.toolsfinal.BitmapUtils;

import com.dorrivex.ssdq_employee.bean.ImageBean;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class UploadImageUtil {

    private List<String> mImgPathList;
    private UploadSuccessCallBack callBack;
    private ArrayList<String> imgUrlList=new ArrayList<>();
    private int index;
    private FragmentActivity activity;
    private ProgressDialog dialog;

    public void loadVideo(FragmentActivity activity, String path, UploadSuccessCallBack callBack) {
        try {
            this.callBack=callBack;
            this.activity=activity;

            File file = new File(path);

            FileInputStream inputFile = new FileInputStream(file);

            byte[] buffer = new byte[(int) file.length()];

            inputFile.read(buffer);

            inputFile.close();

            Base64.encodeToString(buffer, Base64.DEFAULT);

            dialog=new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            if(!TextUtils.isEmpty(path)){

            }else{

            }
        } catch (Exception e) {

        }
    }

    /**
     * 上传图片的方法
     * imgPathArr   图片的集合
     */
    public void uploadImg(FragmentActivity activity, List<String> imgPathArr,UploadSuccessCallBack callBack) {
        this.mImgPathList=imgPathArr;
        this.callBack=callBack;
        this.activity=activity;
        dialog=new ProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if(mImgPathList.size()>0){
            upLoading(mImgPathList.get(index));
        }else{
            upLoading(null);
        }
    }

    /**
     * 将图片上传到网络的方法
     */
    private void upLoading(String path) {
        // A null or empty path ends the batch at once: the dialog closes and the callback receives
        // a new empty list. An empty path list reaches here as null.
        if(TextUtils.isEmpty(path)){
            dialog.dismiss();
            callBack.onSuccess(new ArrayList<String>());
        }else{
            // The counter is one-based, so the second of three images shows 2/3.
            dialog.setMessage("正在上传第"+(index+1)+"/"+mImgPathList.size()+"张照片");
            Bitmap bitmap = BitmapScaleUtils.getSmallBitmap(path);
            String pic = BitmapUtils.bitmapToString(bitmap);
            HttpHelper.imageUpLoad(pic,new ObjectCallBack<ImageBean>(activity,false) {
                @Override
                public void onSuccess(String info,ImageBean data) {
                    imgUrlList.add(data.url);
                    index++;
                    // With 3 paths, this runs three uploads one after another and then delivers
                    // three URLs in upload order.
                    if(index<mImgPathList.size()){
                        upLoading(mImgPathList.get(index));
                    }else{
                        dialog.dismiss();
                        callBack.onSuccess(imgUrlList);
                    }
                }
            });
        }
    }

    public interface UploadSuccessCallBack{
        void onSuccess(ArrayList<String> imgUrls);
    }
}
