/*
 * Reports and clears Glide's image cache through one shared instance. Both operations walk Glide's
 * default disk cache folder inside the app cache directory recursively. Clearing also drops
 * Glide's in-memory cache.
 */
package com.dorrivex.ssdq_employee.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Glide 图片缓存：大小和清除
 */
public class ImageCatchUtil {

    private static final ImageCatchUtil instance = new ImageCatchUtil();

    public static ImageCatchUtil getInstance() {
        return instance;
    }

    private File cacheDir() {
        return new File(SSDQemployee.getContext().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    /** 缓存大小，例如 "12.5KB" */
    public String getCacheSize() {
        double size = folderSize(cacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or the unit is GB. 12,800 bytes gives 12.5
        // and "12.5KB". Plain bytes get no decimal, so 900 bytes shows "900B".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(unit == 0 ? 0 : 1, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    /** 清除内存和磁盘里的图片缓存 */
    public void clearImageAllCache() {
        // Glide's clearMemory must run on the main thread, and the recursive delete runs on the
        // calling thread.
        Glide.get(SSDQemployee.getContext()).clearMemory();
        delete(cacheDir());
    }

    private long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // A missing folder returns no listing, so it counts as 0 bytes.
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        // Children are deleted first because a directory can only be deleted when empty. The cache
        // folder itself is removed too.
        file.delete();
    }
}
