// Stand-in for the Umeng share SDK's ShareAction: no share platform can be reached here, so share()
// keeps what was shared (getLastShare(), for tests) and tells the listener onStart, then onResult,
// on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static volatile ShareAction lastShare;

    private SHARE_MEDIA platform;
    private UMImage extra;
    private UMWeb web;
    private String text;
    private UMShareListener listener;

    /** The activity is not kept: nothing is started from it. */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withExtra(UMImage image) {
        this.extra = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastShare = this;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onStart(platform);
                listener.onResult(platform);
            });
        }
    }

    /** The last share() call, or null. */
    public static ShareAction getLastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMImage getExtra() {
        return extra;
    }

    public UMWeb getWeb() {
        return web;
    }

    public String getText() {
        return text;
    }
}
