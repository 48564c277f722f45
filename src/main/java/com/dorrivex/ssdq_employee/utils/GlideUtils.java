package com.dorrivex.ssdq_employee.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.http.HttpHelper;

public class GlideUtils {

    public static void setimg(Context context,String imgurl,ImageView imageView){
        // imgurl is appended directly to the server base, so it must carry its own leading
        // slash.
        String imgUrl=HttpHelper.HOST+imgurl;
        Glide.with(context).load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ease_default_avatar)
                .crossFade()
                .into(imageView);
    }

}
