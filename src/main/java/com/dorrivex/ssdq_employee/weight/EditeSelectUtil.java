/*
 * Shows a bottom popup with two option rows and a cancel button, reusing the photoselect_util
 * layout with both rows relabelled. A caller builds it with a context and the parent view to
 * anchor to, sets a ShareCallback, then calls showShareWindow. Tapping either option starts the
 * exit animation and passes parentView and a fixed string to the callback. Cancel only closes the
 * popup. Closing slides ll_content out, and the PopupWindow is dismissed only once that animation
 * ends.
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

public class EditeSelectUtil implements View.OnClickListener {

    private View contentView;
    private PopupWindow popupWindow;
    private Context context;
    private View parentView;

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * Must be set before an option is tapped, because onClick calls it without a null check.
     */
    ShareCallback shareCallback;

    public EditeSelectUtil.ShareCallback getShareCallback() {
        return shareCallback;
    }

    /**
     * 初始化界面
     *
     * @param context
     */
    public EditeSelectUtil(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        // initView builds the whole popup here, so showShareWindow can be called at any point
        // after construction.
        initView();
    }

    public void showShareWindow() {

        // 在父布局底部显示
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        // The enter animation is attached before the window is shown, so it plays when the content
        // first draws.
        contentView.startAnimation(translate);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    private void initView() {
        View shareView = LayoutInflater.from(context).inflate(R.layout.photoselect_util, null);

        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = shareView.findViewById(R.id.ll_content);
        TextView tv_cammer = (TextView) shareView.findViewById(R.id.tv_cammer);
        // The shared layout's two rows are relabelled here, which is what sets this popup apart
        // from PhotoSelectUtil.
        tv_cammer.setText("编辑数量");
        TextView tv_photo = (TextView) shareView.findViewById(R.id.tv_photo);
        tv_photo.setText("编辑金额");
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
                // dismissWindow only starts the exit animation, so the popup is still on screen
                // while the callback runs. This row passes "shuliang" and the second row passes
                // "jine", each with parentView.
                dismissWindow();
                shareCallback.shareCallback(parentView, "shuliang");
                break;
            case R.id.tv_photo:
                dismissWindow();
                shareCallback.shareCallback(parentView, "jine");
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
                // The dismiss is posted as a later message on the same thread instead of running
                // inside the animation callback itself.
                new Handler().post(new Runnable() {
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }
        });
        contentView.startAnimation(translate);
    }


    /**
     * Receives the anchor view and one of the two fixed option strings chosen in onClick.
     */
    public interface ShareCallback {
        void shareCallback(View parent, String fangshi);
    }
}
