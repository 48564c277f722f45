/*
 * Gives screens a shared title bar: onCreate sets base_layout, wires the left icon to
 * onBackPressed, inflates the subclass layout returned by onCreated into base_content, and only
 * then calls initContentView. setRightTxt and setRightImgAndClicklistener make the right-hand
 * views visible on demand.
 */
package com.dorrivex.ssdq_employee.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;

/**
 * 带标题栏的页面基类：子类在 onCreated 返回内容布局，在 initContentView 里绑定控件
 */
public abstract class BaseActivity extends FragmentActivity {

    private TextView titleTv, rightTv;
    private ImageView rightIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        titleTv = (TextView) findViewById(R.id.title_tv);
        rightTv = (TextView) findViewById(R.id.right_tv);
        rightIv = (ImageView) findViewById(R.id.right_iv);
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // onCreated must return a layout resource id; its views exist only after this inflate,
        // which is why initContentView, where subclasses look them up, comes next.
        getLayoutInflater().inflate(onCreated(savedInstanceState), (ViewGroup) findViewById(R.id.base_content));
        initContentView();
    }

    public abstract int onCreated(Bundle savedInstanceState);

    public abstract void initContentView();

    /**
     * Overloads Activity.setTitle(CharSequence) with a String version that writes to the custom
     * bar's text view, so calls with a String argument land here.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setRightTxt(String txt) {
        rightTv.setText(txt);
        rightTv.setVisibility(View.VISIBLE);
    }

    public void setRightTxtClicklistener(View.OnClickListener listener) {
        rightTv.setOnClickListener(listener);
    }

    public void setRightTxtAndClicklistener(String txt, View.OnClickListener listener) {
        setRightTxt(txt);
        setRightTxtClicklistener(listener);
    }

    public void setRightImgAndClicklistener(int resId, View.OnClickListener listener) {
        rightIv.setImageResource(resId);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setOnClickListener(listener);
    }
}
