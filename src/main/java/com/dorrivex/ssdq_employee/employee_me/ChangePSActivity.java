/*
 * Runs the change-password screen in two steps. The user enters a phone number and requests an SMS
 * code. The next button sends that number and the typed code to changePhoneVerify, and only its
 * success hides the verification panel and shows the password panel. The confirm button then
 * checks that the new password and its repeat match, sends the old and new passwords to resetPwd,
 * and closes the page on success. Each button reads its EditTexts at click time into fields that
 * the request methods use.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.utils.TimeCountUtil;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePSActivity extends BaseActivity implements View.OnClickListener {

    EditText ps_yzm_et;
    /**
     * 验证码
     */
    String ps_yzm;
    TextView ps_sendyzm_, sendyzm;
    LinearLayout verifyPanel, passwordPanel;

    String phonetv;
    EditText phone_ps;
    String phone_tv1;
    String oldps_ss;
    String newpsw;
    String rpps;

    EditText oldps, newps, rp_ps;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_changeps;
    }

    @Override
    public void initContentView() {
        setTitle("修改密码");
        ps_sendyzm_ = (TextView) findViewById(R.id.ps_sendyzm_);
        ps_sendyzm_.setOnClickListener(this);

        // verifyPanel is hidden and passwordPanel shown once queding's request succeeds; nothing
        // here switches them back.
        verifyPanel = (LinearLayout) findViewById(R.id.ll2);
        passwordPanel = (LinearLayout) findViewById(R.id.ll3);
        findViewById(R.id.psnext_bt).setOnClickListener(this);
        findViewById(R.id.sure_ps).setOnClickListener(this);

        ps_yzm_et = (EditText) findViewById(R.id.ps_yzm_et);
        oldps = (EditText) findViewById(R.id.oldps);
        phone_ps = (EditText) findViewById(R.id.phone_ps);

        newps = (EditText) findViewById(R.id.newps);
        rp_ps = (EditText) findViewById(R.id.rp_ps);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_ps:
                oldps_ss = oldps.getText().toString().trim();
                newpsw = newps.getText().toString().trim();
                rpps = rp_ps.getText().toString().trim();
                // Only equality is checked: two empty fields match and still reach change(), and
                // the old password is sent without a check.
                if (!newpsw.equals(rpps)) {
                    Toast.makeText(ChangePSActivity.this, "前后密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    change();//修改密码接口
                }
                break;
            case R.id.ps_sendyzm_:
                /**请求验证码**/
                phonetv = phone_ps.getText().toString().trim();
                if (TextUtils.isEmpty(phonetv)) {
                    Toast.makeText(ChangePSActivity.this, "号码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // "1" is passed through as the code type of the phoneCode request.
                    requestSmsCode(phonetv, "1");
                    // The 60-second countdown with 1-second ticks starts as soon as the request is
                    // sent, without waiting for the server's reply.
                    TimeCountUtil timeCountUtil = new TimeCountUtil(ChangePSActivity.this, 60 * 1000L, 1000L,
                            ps_sendyzm_);
                    timeCountUtil.start();
                }
                break;
            case R.id.psnext_bt:
                //下一步请求
                ps_yzm = ps_yzm_et.getText().toString().trim();
                queding(ps_yzm);
                break;
        }
    }

    /**
     * 修改密码接口
     */
    private void change() {
        // Uses the oldps_ss and newpsw fields set by the sure_ps click, so it must only be called
        // after that click has read them.
        HttpHelper.resetPwd(oldps_ss, newpsw, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(ChangePSActivity.this, message, Toast.LENGTH_SHORT).show();
                onBackPressed();
                finish();
            }
        });
    }

    /**
     * 验证码接口
     */
    private void requestSmsCode(String phone, String type) {
        // Repeats the caller's emptiness check, so a direct call with an empty number shows the
        // same toast and sends nothing.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(ChangePSActivity.this, "号码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            HttpHelper.phoneCode(phone, type, new BaseCallBack(this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    // Starts another countdown on the same send view once the server confirms the
                    // code was sent.
                    TimeCountUtil util = new TimeCountUtil(ChangePSActivity.this, 60000L, 1000L,
                            ps_sendyzm_);
                    util.start();
                    Toast.makeText(ChangePSActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * 下一步接口
     */
    private void queding(final String code) {
        // check() reads the field again rather than using code. Both come from the same trimmed
        // text.
        if (check()) {
            HttpHelper.changePhoneVerify(phone_ps.getText().toString().trim(), code, new BaseCallBack(this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    verifyPanel.setVisibility(View.GONE);
                    passwordPanel.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private boolean check() {
        boolean b = false;
        // The text is trimmed before the test, so a code of only spaces counts as empty and no
        // verify request is sent.
        if (TextUtils.isEmpty(ps_yzm_et.getText().toString().trim())) {
            Toast.makeText(ChangePSActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            b = true;
        }
        return b;
    }
}
