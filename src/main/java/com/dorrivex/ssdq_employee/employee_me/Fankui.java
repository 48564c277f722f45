/*
 * Sends user feedback. The submit button trims the text, refuses it with a toast when empty, and
 * otherwise passes it to doevent, which posts it through feedbackAdd. The server's message is
 * shown either way, and the page closes only on success.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import org.json.JSONObject;

/**
 * 用户反馈
 */
public class Fankui extends BaseActivity {
    EditText fk_et;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_fankui;
    }

    @Override
    public void initContentView() {
        setTitle("用户反馈");
        fk_et = (EditText) findViewById(R.id.fk_et);
        findViewById(R.id.commet_fk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means whitespace-only input is treated as empty and never sent.
                String con = fk_et.getText().toString().trim();
                if (TextUtils.isEmpty(con)) {
                    Toast.makeText(Fankui.this, "内容不能为空哦！", Toast.LENGTH_SHORT).show();
                } else {
                    doevent(con);//反馈接口
                }
            }
        });
    }

    /**
     * 反馈接口
     */
    private void doevent(String con) {
        HttpHelper.feedbackAdd(con, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(Fankui.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(String message, String detail, int code) {
                // The base handling runs first, then the server's message is shown; the page stays
                // open so the text can be sent again.
                super.onError(message, detail, code);
                Toast.makeText(Fankui.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
