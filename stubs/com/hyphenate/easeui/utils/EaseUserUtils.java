// Stand-in for the EaseUI chat kit's EaseUserUtils: loads an avatar URL into an ImageView with
// Glide.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class EaseUserUtils {

    public static void setUserAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
