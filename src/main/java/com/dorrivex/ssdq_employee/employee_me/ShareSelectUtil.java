/*
 * Shows a bottom popup of share targets and reports which one was tapped. The constructor inflates
 * the layout and wires each option and the cancel button to onClick; showShareWindow plays an
 * enter animation and shows the popup at the bottom of the parent view's window. Tapping an option
 * starts the animated dismissal and passes parentView plus a key string to the ShareCallback,
 * while cancel only dismisses. The callback must be set before the window is shown, since onClick
 * calls it directly.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;

public class ShareSelectUtil implements View.OnClickListener {

    /**
     * Built once in initView and dismissed only from dismissWindow.
     */
    private PopupWindow popupWindow;
    private Context context;
    private View parentView;
    /**
     * The inner ll_content view; only this view is animated, not the popup window itself.
     */
    private View contentView;
    /**
     * Key strings sent to the callback; Setting switches on these same literals, so changing a
     * value here needs the matching case changed there.
     */
    public String wxhy="wxhy";
    public String wxpyq="wxpyq";
    public String xlwb="xlwb";
    public String qqhy="qqhy";
    public String qqkj="qqkj";
    public String zfbhy="zfbhy";
    public String shq="shq";

    ShareCallback shareCallback;

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public interface ShareCallback {
        /**
         * fx is one of the key fields above and v is always the parentView given to the
         * constructor.
         */
        void shareCallback(View v,String fx);//点击的分享的哪个按钮
    }

    /**
     * 构造函数
     */
    public ShareSelectUtil(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    public void showShareWindow() {
        // The enter animation starts on the content view just before the window is shown.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        contentView.startAnimation(animation);
        // 显示窗口
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        // Full width and wrapping its content's height, so the options sit as a sheet along the
        // bottom.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView = view.findViewById(R.id.ll_content);
        LinearLayout wxhyLayout = (LinearLayout) view.findViewById(R.id.share_wxhy);
        LinearLayout wxpyqLayout = (LinearLayout) view.findViewById(R.id.share_pyj);
        LinearLayout xlwbLayout = (LinearLayout) view.findViewById(R.id.share_xlwb);
        LinearLayout qqhyLayout = (LinearLayout) view.findViewById(R.id.share_qqhy);
        LinearLayout qqkjLayout = (LinearLayout) view.findViewById(R.id.share_qqkj);
        LinearLayout zfbhyLayout = (LinearLayout) view.findViewById(R.id.share_zfbhy);
        LinearLayout shqLayout = (LinearLayout) view.findViewById(R.id.share_shq);
        TextView cancelBtn = (TextView) view.findViewById(R.id.share_cannel);
        wxhyLayout.setOnClickListener(this);
        wxpyqLayout.setOnClickListener(this);
        xlwbLayout.setOnClickListener(this);
        qqhyLayout.setOnClickListener(this);
        qqkjLayout.setOnClickListener(this);
        zfbhyLayout.setOnClickListener(this);
        shqLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // A background drawable is set and the popup is made focusable so it takes input focus
        // while shown; outside touches are not enabled.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }

    @Override
    public void onClick(View v) {
        // Each option dismisses first and then calls back, but dismissal is animated, so the
        // callback runs while the popup is still on screen.
        switch (v.getId()) {
            case R.id.share_wxhy: // 微信好友
                dismissWindow();
                shareCallback.shareCallback(parentView,wxhy);
                break;
            case R.id.share_pyj: // 朋友圈
                dismissWindow();
                shareCallback.shareCallback(parentView,wxpyq);
                break;
            case R.id.share_xlwb: // 新浪微博
                dismissWindow();
                shareCallback.shareCallback(parentView, xlwb);
                break;
            case R.id.share_qqhy: // qq好友
                dismissWindow();
                shareCallback.shareCallback(parentView, qqhy);
                break;
            case R.id.share_qqkj: // qq空间
                dismissWindow();
                shareCallback.shareCallback(parentView,qqkj);
                break;
            case R.id.share_zfbhy: // 支付宝好友
                dismissWindow();
                shareCallback.shareCallback(parentView, zfbhy);
                break;
            case R.id.share_shq:
                dismissWindow();
                shareCallback.shareCallback(parentView,shq);
                break;
            case R.id.share_cannel: // 取消
                dismissWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Plays the exit animation on the content view and closes the popup only after it ends.
     */
    private void dismissWindow() {
        Animation exitFromBottom = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        exitFromBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted as a new message on the current thread's looper rather than
                // run inside the animation-end callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(exitFromBottom);
    }
}
