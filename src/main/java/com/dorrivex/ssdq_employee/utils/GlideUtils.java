package com.dorrivex.ssdq_employee.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq_employee.R;

public class GlideUtils {

    public static void setimg(Context context,String imgurl,ImageView imageView){
        // imgurl is appended directly to a fixed server base, so it must carry its own leading
        // slash.
        String imgUrl="http://203.0.113.10:18062"+imgurl;
        Glide.with(context).load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ease_default_avatar)
                .crossFade()
                .into(imageView);
    }

}
