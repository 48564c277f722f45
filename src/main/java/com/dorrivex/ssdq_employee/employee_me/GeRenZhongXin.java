/*
 * Shows and edits the profile held in the UserInfor.DataBean passed as the "be" extra.
 * initContentView fills the text rows and the avatar from that bean and wires the row taps. The
 * name, nickname, mobile and email rows each open ChangeNickName with a type and a request code,
 * and onActivityResult matches those codes to write the returned "nick" value back. The avatar row
 * runs a chain: PhotoSelectUtil's window calls shareCallback, which opens the GalleryFinal camera
 * or gallery, and mOnHanlderResultCallback then uploads the chosen photo, shows it and saves its
 * path with userHeadSet. Pressing back always returns RESULT_OK to the caller.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.GerenXinxiBean;
import com.dorrivex.ssdq_employee.bean.UserInfor;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.utils.UploadImageUtil;
import com.dorrivex.ssdq_employee.weight.PhotoSelectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人中心
 */

public class GeRenZhongXin extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the "be" extra at the start of initContentView and read right after without a null
     * check, so the launching screen has to supply it.
     */
    UserInfor.DataBean user;

    ImageView head_img;
    TextView phome,nichen,xingm,email,phone_tv;
    /**
     * Request codes handed to GalleryFinal for camera and gallery picks; the shared result
     * callback receives them but does not branch on them.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Request body that doevent passes to userSet.
     */
    GerenXinxiBean gerenBean = new GerenXinxiBean();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.gerenzhongxin_layout;
    }

    @Override
    public void initContentView() {
        setTitle("个人信息");
        user = (UserInfor.DataBean) getIntent().getSerializableExtra("be");
        head_img = (ImageView) findViewById(R.id.head_img);
        phome = (TextView) findViewById(R.id.phome);
        nichen = (TextView) findViewById(R.id.nichen);
        xingm  = (TextView) findViewById(R.id.xingm);
        // The email text lives in the view with id nianling, and its row nianling_me opens email
        // editing.
        email  = (TextView) findViewById(R.id.nianling);
        phone_tv  = (TextView) findViewById(R.id.phone_tv);

        nichen.setText(user.getNickname());
        // A null mobile is shown as empty text, and that text later seeds the mobile editor.
        if(user.getEmobile()==null){
            phome.setText("");
        }else {
            phome.setText(user.getEmobile());
        }
        xingm.setText(user.getEname());
        email.setText(user.getEmail_address());
        // The head path is appended to the server address. Disk and memory caching are both off, so a
        // replaced avatar at the same path is fetched again each time. A failed load shows the
        // default avatar.
        Glide.with(this)
                .load(HttpHelper.HOST
                        + user.getHead())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.ease_default_avatar)
                .into(head_img);
        findViewById(R.id.touxiang_me).setOnClickListener(this);
        findViewById(R.id.nichen_me).setOnClickListener(this);
        findViewById(R.id.mobile).setOnClickListener(this);
        findViewById(R.id.nianling_me).setOnClickListener(this);
        findViewById(R.id.qrcode).setOnClickListener(this);
        findViewById(R.id.xiugaips_me).setOnClickListener(this);
        findViewById(R.id.erweima_me).setOnClickListener(this);
        findViewById(R.id.adress_me).setOnClickListener(this);
        // Name editing is wired, and its indicator shown, only when the stored employee type is
        // not "XSY"; otherwise this code sets no listener on the xingm_rl row.
        if(!"XSY".equals(SharedUtil.getRemp_type())){
            findViewById(R.id.xingm_rl).setOnClickListener(this);
            findViewById(R.id.nickIndicator).setVisibility(View.VISIBLE);
        }
        initdata();

    }

    private void initdata() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.touxiang_me: //头像
                // PhotoSelectUtil gets head_img and shareCallback; the choice made in its window
                // comes back through shareCallback.
                PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(GeRenZhongXin.this,head_img);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
                break;
            // The four edit rows share ChangeNickName: "type" (1 name, 2 nickname, 3 mobile, 4
            // email) tells it which field, "nick" carries the current trimmed text, and each
            // request code (101, 100, 102, 103) matches a case in onActivityResult.
            case R.id.xingm_rl://姓名
                Intent nameIntent = new Intent(this, ChangeNickName.class);
                nameIntent.putExtra("title","修改姓名");
                nameIntent.putExtra("type",1);
                nameIntent.putExtra("nick",xingm.getText().toString().trim());
                startActivityForResult(nameIntent,101);
                break;
            case R.id.nichen_me://昵称
                Intent nitchen = new Intent(this, ChangeNickName.class);
                nitchen.putExtra("title","修改昵称");
                nitchen.putExtra("type",2);
                nitchen.putExtra("nick",nichen.getText().toString().trim());
                startActivityForResult(nitchen,100);
                break;
            case R.id.mobile:
                Intent mobile = new Intent(this, ChangeNickName.class);
                mobile.putExtra("title","修改号码");
                mobile.putExtra("type",3);
                mobile.putExtra("nick",phome.getText().toString().trim());
                startActivityForResult(mobile,102);
                break;
            case R.id.nianling_me://邮箱
                Intent youxiang = new Intent(this, ChangeNickName.class);
                youxiang.putExtra("title","邮箱");
                youxiang.putExtra("type",4);
                youxiang.putExtra("nick",email.getText().toString().trim());
                startActivityForResult(youxiang,103);
                break;
            case R.id.qrcode:
                Intent i = new Intent(GeRenZhongXin.this, ErWeiMaActivity.class);
                // The QR screen gets head_photo, not the head path used for the avatar here, plus
                // the nickname and mobile as currently held in user.
                i.putExtra("pic",user.getHead_photo());
                i.putExtra("name",user.getNickname());
                i.putExtra("phone",user.getEmobile());
                startActivity(i);
                break;
            case R.id.xiugaips_me:
                Intent xiugaips = new Intent(GeRenZhongXin.this, ChangePSActivity.class);
                startActivity(xiugaips);
                break;
            case R.id.adress_me:
                doevent();
                break;
            default:
                break;

        }
    }

    /**
     * Sends gerenBean with userSet and toasts the server's message on success; failures go to
     * BaseCallBack's default handling, built here without the activity.
     */
    private void doevent() {
        HttpHelper.userSet(gerenBean, new BaseCallBack() {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(GeRenZhongXin.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Results with any code other than RESULT_OK leave the fields unchanged. On OK,
     * data is assumed non-null. An edited nickname or mobile also goes into user, which the QR card
     * reads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String nickname =data.getStringExtra("nick");
                    nichen.setText( nickname);
                    user.setNickname(nickname);
                    break;
                case 101:
                    String name =data.getStringExtra("nick");
                    // Name and email results update only their text rows.
                    xingm.setText(name);
                    break;
                case 102:
                    String mobi =data.getStringExtra("nick");
                    phome.setText(mobi);
                    user.setEmobile(mobi);
                    break;
                case 103:
                    String emailAddress =data.getStringExtra("nick");
                    email.setText(emailAddress);
                    break;
                default:
                    break;
            }
        }
    }

    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {

        @Override
        public void shareCallback(View parent, String type) {
            // The camera is used when type is "jilu" or a suffix of it, because the test is
            // "jilu".endsWith(type); any other value opens the single-photo gallery. Both report
            // to mOnHanlderResultCallback.
            if ("jilu".endsWith(type)) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSDQemployee.getFunctionConfig(), mOnHanlderResultCallback);
            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSDQemployee.getFunctionConfig(), mOnHanlderResultCallback);
            }
        }
    };
    /**
     * Receives photos from both camera and gallery without checking requestCode. A null list does
     * nothing, and onHanlderFailure does nothing.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                List<String> list = new ArrayList<>();
                // Only the first photo in resultList is uploaded.
                list.add(resultList.get(0).getPhotoPath());
                UploadImageUtil uploadImageUtil = new UploadImageUtil();
                uploadImageUtil.uploadImg(GeRenZhongXin.this, list, new UploadImageUtil.UploadSuccessCallBack() {
                    @Override
                    public void onSuccess(ArrayList<String> imgUrlList) {
                        // The uploaded path is shown right away, before userHeadSet answers, with
                        // caching off like the initial load; no error placeholder is set here.
                        Glide.with(GeRenZhongXin.this)
                                .load(HttpHelper.HOST + imgUrlList.get(0))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(head_img);
                        // Saves the returned path as the avatar; this callback is built with the
                        // activity, unlike the one in doevent.
                        HttpHelper.userHeadSet(imgUrlList.get(0), new BaseCallBack(GeRenZhongXin.this) {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                Toast.makeText(GeRenZhongXin.this, message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(String message, String detail, int code) {
                                // The base handling runs first. The toast then shows the message
                                // once more.
                                super.onError(message, detail, code);
                                Toast.makeText(GeRenZhongXin.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };
    @Override
    public void onBackPressed() {
        // Every back press, even with no edits, reports RESULT_OK with an empty intent before
        // super finishes the activity, so the caller always sees OK.
        setResult(RESULT_OK,new Intent());
        super.onBackPressed();
    }
}
