/*
 * Drives the settings screen. initContentView hooks every row to onClick and shows the current
 * image-cache size, and onClick sends each row to clearing the cache, opening another activity,
 * the share popup or a logout confirmation. The share row hands the choice to ShareSelectUtil,
 * whose callback maps a key string to a SHARE_MEDIA target for share(); share outcomes arrive in
 * umShareListener, and onActivityResult passes activity results on to UMShareAPI. Logout clears
 * the stored user, finishes MainActivity and this activity, starts the app's launch intent again
 * and resets the JPush alias and tags.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.utils.ImageCatchUtil;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Setting extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field because it is both a click target and the anchor view the share popup is
     * shown against.
     */
    RelativeLayout fenxiang;
    /**
     * Holds the cache-size text; clear() reads it for its toast before setting it to "0".
     */
    TextView cahe_tv;

    @Override
    public int onCreated(Bundle savedInstanceState) {

        return R.layout.setting;
    }

    @Override
    public void initContentView() {
        setTitle("设置");
        findViewById(R.id.clear_cahe).setOnClickListener(this);
        findViewById(R.id.fankui).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
        cahe_tv = (TextView) findViewById(R.id.cahe_tv);
        // The size is measured once, here; afterwards only clear() changes this label.
        cahe_tv.setText(ImageCatchUtil.getInstance().getCacheSize());
        fenxiang.setOnClickListener(this);
        findViewById(R.id.fwtk).setOnClickListener(this);
        findViewById(R.id.gywm).setOnClickListener(this);
        findViewById(R.id.bian).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // All rows share this listener, so each case is keyed by a view id wired in
        // initContentView.
        switch (v.getId()) {
            case R.id.clear_cahe:
                clear();
                break;
            case R.id.fankui:   // 意见反馈
                intent = new Intent(this, Fankui.class);
                startActivity(intent);
                break;
            case R.id.help:         //帮助
                intent = new Intent(this, Help.class);
                startActivity(intent);
                break;
            case R.id.fenxiang:     // 分享
                // A new popup is built on each click, anchored on fenxiang so it appears at the
                // bottom of that view's window.
                ShareSelectUtil shareSelectUtil = new ShareSelectUtil(Setting.this, fenxiang);
                shareSelectUtil.setShareCallback(new ShareSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String fx) {
                        // Keys are the literal strings held in ShareSelectUtil's public fields;
                        // "shq" and any unknown key start no share.
                        switch (fx) {
                            case "wxhy":
                                share(SHARE_MEDIA.WEIXIN);
                                break;
                            case "wxpyq":
                                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            case "qqhy":
                                share(SHARE_MEDIA.QQ);
                                break;
                            case "qqkj":
                                share(SHARE_MEDIA.QZONE);
                                break;
                            case "xlwb":
                                share(SHARE_MEDIA.SINA);
                                break;
                            case "zfbhy":
                                share(SHARE_MEDIA.ALIPAY);
                                break;
                            case "shq":
                                break;
                            default:
                                break;
                        }
                    }
                });
                shareSelectUtil.showShareWindow();
                break;
            case R.id.fwtk:     // 服务条款
                Intent intent2 = new Intent(this, Fuwuurl.class);
                // The extra is the int 1 under key "url", not a URL string.
                intent2.putExtra("url", 1);
                startActivity(intent2);
                break;
            case R.id.gywm:     // 关于我们
                Intent intent1 = new Intent(this, BannerActivity.class);
                // Passes the int 110 under key "id".
                intent1.putExtra("id", 110);
                startActivity(intent1);
                break;
            case R.id.bian:     //注销
                AlertDialogCancel alertDialogCancel = new AlertDialogCancel(Setting.this);
                alertDialogCancel.setMessage("退出登录");
                alertDialogCancel.setTitle("真的要退出吗？");
                // logout() is reached only through this dialog callback, never directly from the
                // click.
                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {
                        logout();
                    }
                });

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs after super so the share SDK also receives results from the activities it started
        // for a share.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void share(SHARE_MEDIA media) {

        // The share is a web card whose thumbnail is the app icon and whose title and description
        // are fixed text.
        UMWeb umWeb = new UMWeb("https://apps.example/employee_ios");

        umWeb.setThumb(new UMImage(this, R.mipmap.icon));

        umWeb.setTitle("示例商店");

        umWeb.setDescription("示例商店");

        // The same icon is also sent as an extra image; every outcome of this share is reported to
        // umShareListener.
        new ShareAction(this).setPlatform(media)
                .withExtra(new UMImage(this, R.mipmap.icon))
                .withMedia(umWeb)
                .withText("示例商店")
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Reports each outcome only as a toast; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(Setting.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Setting.this, " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                // A second toast follows with the throwable's message when the SDK supplies one.
                Toast.makeText(Setting.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Setting.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void clear() {

        // The toast reuses the label's text from before clearing, e.g. a label of "2.3MB" gives
        // "成功清除2.3MB"; the label is then set to "0" without measuring again.
        ImageCatchUtil.getInstance().clearImageAllCache();
        Toast.makeText(this, "成功清除" + cahe_tv.getText().toString().trim(), Toast.LENGTH_SHORT).show();
        cahe_tv.setText("0");
    }

    /**
     * 清除缓存
     */
    private long clearCache() {
        // Adds each file's length before deleting it, so the returned byte count includes files
        // whose delete fails; only files directly inside the "volley" folder under getCacheDir()
        // are visited.
        long size = 0;
        File imageCacheFile = new File(getCacheDir(), "volley");
        if (imageCacheFile.exists() && imageCacheFile.isDirectory()) {
            File[] files = imageCacheFile.listFiles();
            for (File f : files) {
                size = size + f.length();
                f.delete();
            }
        }
        return size;
    }

private void logout() {
    // The stored user is cleared before the app restarts, then the push alias and tags are reset
    // with an empty id.
    SharedUtil.clearUser();
    restartApplication();
    logoutJPush("");
}

    private void logoutJPush(String userId) {
        //alias是空串表示删除alias，非空串表示设置alias
        String alias = userId;
        String tag = userId;
        // The tag set holds a single element, the same value used as the alias.
        Set<String> newTagSet = new HashSet<String>(Arrays.asList(tag));
        JPushInterface.setAliasAndTags(this, alias, newTagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {
                // Code 0 is logged as success and any other code as failure; nothing is retried.
                switch (code) {
                    case 0:
                        Log.i("TAG", "设置别名成功");
                        break;
                    default:
                        Log.i("TAG", "设置别名失败");
                        break;

                }
            }
        });
    }

    private void restartApplication() {

    // MainActivity is reached through its static getInstance and finished along with this
    // activity, so the relaunched launch intent starts again from the top; FLAG_ACTIVITY_CLEAR_TOP
    // drops activities above any instance of it still in the task.
    MainActivity.getInstance().finish();
        finish();
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Toast.makeText(this, "注销程序", Toast.LENGTH_SHORT).show();
        startActivity(intent);
    }

}
