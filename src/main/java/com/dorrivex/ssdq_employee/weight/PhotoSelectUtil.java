/*
 * Shows a bottom popup from the photoselect_util layout with two option rows and a cancel button,
 * and reports which option was tapped. After construction builds the popup, a caller sets a
 * ShareCallback and calls showShareWindow to slide the content in at the bottom of parentView. The
 * first row sends "jilu" and the second sends "password" to the callback, together with
 * parentView. Cancel only closes the popup. Closing plays the exit animation on ll_content and
 * dismisses the PopupWindow once it ends.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;

public class PhotoSelectUtil implements View.OnClickListener {

    private View contentView;
    private PopupWindow popupWindow;
    private Context context;
    private View parentView;

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    ShareCallback shareCallback;

    public PhotoSelectUtil.ShareCallback getShareCallback() {
        return shareCallback;
    }

    /**
     * 初始化界面
     *
     * @param context
     */
    public PhotoSelectUtil(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        // The popup exists from this point on, so showShareWindow works right after construction.
        initView();
    }

    public void showShareWindow() {

        // 在父布局底部显示
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        contentView.startAnimation(translate);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    private void initView() {
        View shareView = LayoutInflater.from(context).inflate(R.layout.photoselect_util, null);

        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = shareView.findViewById(R.id.ll_content);
        // Unlike EditeSelectUtil, these rows keep the labels given in the layout.
        TextView tv_cammer = (TextView) shareView.findViewById(R.id.tv_cammer);
        TextView tv_photo = (TextView) shareView.findViewById(R.id.tv_photo);
        Button cancleButton = (Button) shareView.findViewById(R.id.bt_cancle);
        tv_cammer.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        cancleButton.setOnClickListener(this);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置外部点击不可消失
        popupWindow.setOutsideTouchable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cammer:
                // The callback runs while the exit animation has only just started and the popup
                // is still showing. shareCallback must be set by then, as it is called without a
                // check.
                dismissWindow();
                shareCallback.shareCallback(parentView, "jilu");
                break;
            case R.id.tv_photo:
                dismissWindow();
                shareCallback.shareCallback(parentView, "password");
                break;
            case R.id.bt_cancle:
                dismissWindow();
                break;
        }
    }

    /**
     * 执行退出动画，完毕后隐藏弹窗
     */
    private void dismissWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                new Handler().post(new Runnable() {
                    public void run() {
                        // Runs in a later message posted from onAnimationEnd, so the window is not
                        // dismissed from inside the animation callback.
                        popupWindow.dismiss();
                    }
                });
            }
        });
        contentView.startAnimation(translate);
    }


    /**
     * fangshi is one of the two fixed strings chosen in onClick.
     */
    public interface ShareCallback {
        void shareCallback(View parent, String fangshi);
    }
}
