/*
 * Splash screen that waits and then routes by login state. A worker thread posts message 1 to a
 * MyHandler, which calls clHandleMessage by name. That call schedules message 2 for 3000 ms later,
 * and message 2 starts MainActivity or LoginActivity and finishes. onDestroy records that the
 * first boot has passed, and the back key is swallowed during the wait.
 */
package com.dorrivex.ssdq_employee;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorrivex.ssdq_employee.utils.MyHandler;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

/**
 * 闪屏
 *
 */
public class WelcomeActivity extends Activity {
    private Bitmap bitmap;

    private ImageView view;


    private boolean isFirstBoot = true;
    /**
     * Cached in onCreate, but clHandleMessage calls isLogin() again, so the routing uses the state
     * at the moment of the jump.
     */
    private boolean isLogin;

    @TargetApi(11)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        view = (ImageView) findViewById(R.id.welcome_content);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        isFirstBoot = isFirstBoot();
        isLogin = isLogin();
        // 初始化异步消息处理工具类
        handler = new MyHandler(this);
        // The string must match the name of clHandleMessage exactly; renaming that method without
        // changing this breaks the dispatch.
        handler.setHandleMessageMethod(this, "clHandleMessage");
        // 新建并启动一个新线程
        new Thread(initParams).start();
    }

    // 初始化参数
    private Runnable initParams = new Runnable() {
        public void run() {
            // Gives the worker thread a Looper; the message itself goes to the handler created on
            // the main thread.
            Looper.prepare();
            // 通知主线程工作已完成
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };
    private MyHandler handler;

    @Override
    protected void onDestroy() {
        // commit writes synchronously before destruction, so the next launch reads isFirstBoot as
        // false.
        SharedUtil.getSharedPreferences().edit().putBoolean("isFirstBoot", false).commit();
        super.onDestroy();
    }


    // 在主线程里实现其它消息
    public void clHandleMessage(Message msg) {
        // Two steps: any message other than 2 (here message 1) schedules message 2 after 3000 ms,
        // so the screen stays about 3 s after the worker thread posts.
        switch (msg.what) {
            case 2:
                Class<?> c;
                if (isLogin()) {
                    c = MainActivity.class;
                } else {
                    c = LoginActivity.class;
                }
                startActivity(new Intent(WelcomeActivity.this, c));
                finish();
                break;
            default:
                msg = Message.obtain();
                msg.what = 2;
                handler.sendMessageDelayed(msg, 3000);
                break;
        }
    }


    private boolean isFirstBoot() {
        return SharedUtil.getSharedPreferences().getBoolean("isFirstBoot", true);
    }

    private boolean isLogin() {
        return SharedUtil.isLogin();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back key releases are consumed, so the user cannot leave the splash screen before
        // routing.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyUp(keyCode, event);
    }
}
