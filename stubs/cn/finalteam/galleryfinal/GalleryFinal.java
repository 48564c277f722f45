// Stand-in for the GalleryFinal photo picker: there is no camera or gallery here, so "taking" or
// "picking" a photo writes a small solid-colour PNG (camera blue, gallery green) into the app's
// cache dir and hands it to the callback on the main thread. init(Context) must run first (the
// Application does it).
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static final int CAMERA_COLOR = Color.rgb(30, 90, 200);
    public static final int GALLERY_COLOR = Color.rgb(40, 160, 80);

    private static Context appContext;

    /**
     * Takes a Context here, where GalleryFinal's own init takes a CoreConfig.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * config is ignored here, while the library's picker applies the options it holds, such as
     * cropping. openGallerySingle does the same.
     */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, "camera", CAMERA_COLOR, callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, "gallery", GALLERY_COLOR, callback);
    }

    private static void deliver(final int requestCode, final String source, final int color,
                                final OnHanlderResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (appContext == null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal.init was not called");
                return;
            }
            try {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(writePhoto(source, color).getAbsolutePath());
                List<PhotoInfo> result = new ArrayList<>();
                result.add(photo);
                callback.onHanlderSuccess(requestCode, result);
            } catch (IOException e) {
                callback.onHanlderFailure(requestCode, e.getMessage());
            }
        });
    }

    private static File writePhoto(String source, int color) throws IOException {
        File dir = new File(appContext.getCacheDir(), "galleryfinal");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = File.createTempFile(source + "_", ".png", dir);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            bitmap.recycle();
        }
        return file;
    }
}
