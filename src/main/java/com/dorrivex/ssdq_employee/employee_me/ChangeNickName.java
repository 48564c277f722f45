/*
 * Edits one profile field, chosen by the "type" extra, and saves it to the server. initContentView
 * fills the EditText with the "nick" extra and sets its keyboard for phone or email. The save
 * button trims the text, checks it for the chosen type and writes it into the matching field of
 * the shared gerenBean. It then calls changeNIchen, which sends the bean and returns the text to
 * the caller on success.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.GerenXinxiBean;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 修改属性信息
 */
public class ChangeNickName extends BaseActivity implements View.OnClickListener {
    String title;
    String nick;
    int type;//1 真实姓名，2 昵称，3 电话号码，4 邮箱地址
    GerenXinxiBean gerenBean = new GerenXinxiBean();
    EditText ed;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.changenickname_layout;
    }

    @Override
    public void initContentView() {
        title = getIntent().getStringExtra("title");
        nick = getIntent().getStringExtra("nick");
        // This is -1 when the extra is absent; a type outside 1 to 4 still reaches changeNIchen,
        // but with no field of the bean set.
        type = getIntent().getIntExtra("type", -1);
        setTitle(title);
        setRightTxt("保存");
        setRightTxtClicklistener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        ed = (EditText) findViewById(R.id.ed);
        ed.setText(nick);
        if (3 == type) {
            ed.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (4 == type) {
            ed.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            ed.setHint("参考格式：xxx@xxx.xxx");
        }
    }

    /**
     * 正则判断是否是手机号码
     */
    public static boolean isMobilePhone(String mobiles) {
        // Accepts exactly 11 digits starting with 13, 15 or 18, with limits on the third digit.
        // For example, "13812345678" matches, "15412345678" fails because 4 is excluded after 15,
        // and "17012345678" fails on the prefix.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_tv://保存
                // Empty or whitespace-only text is refused for every type before any field is
                // written.
                if (TextUtils.isEmpty(ed.getText().toString().trim())) {
                    Toast.makeText(ChangeNickName.this, "修改内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (type == 1) {//1 真实姓名
                        gerenBean.ename = ed.getText().toString().trim();
                    } else if (type == 2) {//2 昵称
                        gerenBean.nickname = ed.getText().toString().trim();
                    } else if (type == 3) {//3 电话号码
                        // The number is stored in the bean before the format check, so a rejected
                        // number stays in gerenBean until the next save overwrites it.
                        gerenBean.emobile = ed.getText().toString().trim();
                        if (3 == type && !isMobilePhone(gerenBean.emobile)) {
                            Toast.makeText(ChangeNickName.this, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                            // This break leaves the whole switch, so changeNIchen is skipped and
                            // the page stays open.
                            break;
                        }
                    } else if (type == 4) {//4 邮箱地址
                        gerenBean.email_address = ed.getText().toString().trim();
                        // The only email rule is that the untrimmed text contains "@"; for
                        // example, "a@b" passes.
                        if (!ed.getText().toString().contains("@")) {
                            Toast.makeText(ChangeNickName.this, "邮箱格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    changeNIchen();
                }
                break;
            case R.id.clear:
                ed.setText(null);
                break;
        }
    }

    public void changeNIchen() {
        HttpHelper.userSet(gerenBean, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(ChangeNickName.this, message, Toast.LENGTH_SHORT).show();
                // The caller gets the trimmed text under "nick" whichever type was edited.
                setResult(RESULT_OK, new Intent().putExtra("nick", ed.getText().toString().trim()));
                finish();
            }

            @Override
            public void onError(String message, String detail, int code) {
                super.onError(message, detail, code);
                Toast.makeText(ChangeNickName.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
