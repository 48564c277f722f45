/*
 * Loads an image file scaled down by a power of two, stopping while it is still at least 480 by
 * 800 pixels. A first bounds-only decode reads the size without loading pixels.
 */
package com.dorrivex.ssdq_employee.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按 480x800 缩小读取图片，上传前用
 */
public class BitmapScaleUtils {

    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // The factor doubles while both halved sides stay at or above the targets. A 3000x4000
        // image goes 1, 2, 4, then stops because 4000/8 is below 800, so it decodes at 750x1000.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
