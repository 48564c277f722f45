/*
 * Presents a bottom popup holding a CityPickerLayout and passes the chosen three-level region back
 * to the caller. The constructor inflates the popup once through initView, so showShareWindow can
 * then slide it in repeatedly. Tapping cancel slides it out. Tapping retry first checks that none
 * of the three picker ids is -1, then dismisses the popup and passes the names and ids to the
 * ShareCallback. That callback must be set with setShareCallback before a confirm tap reaches it.
 */
package com.dorrivex.ssdq_employee.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.weight.CityPickerLayout;

public class AddressSelectUtil implements View.OnClickListener {
    private Context context;
    private View parentView;

    private PopupWindow popupWindow;

    /**
     * Receiver of the confirmed selection; only setShareCallback assigns it.
     */
    ShareCallback shareCallback;

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }


    /**
     * parentView both anchors the popup at the bottom of the screen and is returned as the first
     * callback argument.
     */
    public AddressSelectUtil(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;

        initView();
    }

    /**
     * 显示弹出窗口
     */
    public void showShareWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        // Only the inner fff view is animated; the popup window itself appears at once.
        contentView.startAnimation(translate);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    TextView messageView;

    private View contentView;
    CityPickerLayout city_picker;
    TextView retry, cancel;

    /**
     * 初始化视图
     */
    private void initView() {
        View shareView = LayoutInflater.from(context).inflate(R.layout.alertdialog_layout11, null);
        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // contentView is the part that both the enter and exit animations move.
        contentView = shareView.findViewById(R.id.fff);


        //请选择地域地址
        city_picker = (CityPickerLayout) shareView.findViewById(R.id.city_picker);

        cancel = (TextView) shareView.findViewById(R.id.cancel);
        retry = (TextView) shareView.findViewById(R.id.retry);

        cancel.setOnClickListener(this);
        retry.setOnClickListener(this);

        //设置点击返回键popupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Touches outside the popup do not close it, so only the two buttons or the back key can.
        popupWindow.setOutsideTouchable(false);

        city_picker.getAreaInfo();
        city_picker.initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismissWindow();
                break;
            case R.id.retry:
                System.out.println("city id=>" + city_picker.getmCityPickerID() + ", privince id=>"
                        + city_picker.getProvinceID() + ", qu id=>" + city_picker.getqu_wvID());
                // A value of -1 in any of the three ids counts as no choice, so a partial
                // selection shows a toast and keeps the popup open.
                if (city_picker.getProvinceID() == -1 || city_picker.getmCityPickerID() == -1 || city_picker.getqu_wvID() == -1) {
                    Toast.makeText(context, "请选择地址", Toast.LENGTH_SHORT).show();
                } else {
                    // The exit animation starts before the callback runs, so the callback is
                    // handed the selection while the popup is still sliding out.
                    dismissWindow();
                    shareCallback.shareCallback(parentView, city_picker.getProvince(), city_picker.getCity(),
                            city_picker.getQU(), city_picker.getProvinceID(),
                            city_picker.getmCityPickerID(), city_picker.getqu_wvID());
                }
                break;
        }
    }

    /**
     * 播放退出动画，结束后关闭弹出窗口
     */
    private void dismissWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted rather than run inside the animation callback, so it happens
                // after the listener returns; the Handler uses the looper of the thread running
                // that callback.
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
        contentView.startAnimation(translate);
    }

    /**
     * Receives the anchor view plus the picker's names and ids for all three levels.
     */
    public interface ShareCallback {
        void shareCallback(View view, String province, String city, String qu, int provinceID, int cityID, int quID);
    }

}
