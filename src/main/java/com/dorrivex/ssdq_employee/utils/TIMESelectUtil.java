/*
 * Shows a bottom popup holding a TimePickerLayout with cancel and confirm buttons, and passes the
 * picker's chosen names and IDs to a ShareCallback on confirm. The constructor inflates and wires
 * the popup once. showShareWindow can then be called repeatedly, each time sliding the content in
 * from the bottom. Either button slides the content out and dismisses the window after the exit
 * animation ends. setShareCallback must be called before confirm is tapped.
 */
package com.dorrivex.ssdq_employee.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.weight.TimePickerLayout;

/**
 * 从底部弹出的选择框
 */
public class TIMESelectUtil implements View.OnClickListener {


    private Context context;

    /**
     * Anchor for showAtLocation, and the view handed back to the callback.
     */
    private View parentView;

    TextView cancel;

    TextView retry;

    TextView messageView;

    private View contentView;
    private PopupWindow popupWindow;
    TimePickerLayout city_picker;
    ShareCallback shareCallback;
    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public TIMESelectUtil(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    /**
     * 弹出窗口
     */
    public void showShareWindow() {
        // from下到上动画
        Animation from = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        contentView.startAnimation(from);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.lay, null);
        popupWindow = new PopupWindow(v, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only this inner view is animated in and out. The PopupWindow itself is shown and
        // dismissed directly.
        contentView = v.findViewById(R.id.fff);
        city_picker= (TimePickerLayout) v.findViewById(R.id.city_picker);
        cancel = (TextView)v.findViewById(R.id.cancel);
        retry = (TextView)v.findViewById(R.id.retry);
        cancel.setOnClickListener(this);
        retry.setOnClickListener(this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismissWindow();
                break;
            case R.id.retry:
                dismissWindow();
                // The exit animation only starts here, so the callback runs at once with the
                // picker's values at tap time, before the window is gone.
                shareCallback.shareCallback(parentView,city_picker.getProvince(),city_picker.getCity(),city_picker.getQU(),city_picker.getProvinceID(),city_picker.getmCityPickerID(),city_picker.getqu_wvID());
                break;
        }
    }


    private void dismissWindow(){
        // from上到下动画
        Animation to = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        to.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted rather than done inside onAnimationEnd, so the window is
                // removed after the animation callback returns. new Handler() binds to the looper
                // of the calling thread, which is the thread running the animation callback.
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
        contentView.startAnimation(to);

    }
    public interface ShareCallback{
        /**
         * Receives the anchor view, the picked province, city and qu names, and the three picker
         * IDs in the same order.
         */
        void shareCallback(View view,String province,String city,String qu,int provinceID,int cityPickerID,int qu_wvID);
    }
}
