/*
 * Shows the login form, prefilled with the saved account name and, when the remember flag is set,
 * the saved password. On the login button it stores the remember choice and the name, then either
 * calls HttpHelper.login or first requests permissions and retries from
 * onRequestPermissionsResult. A successful reply is refused for staff types "VID" and "CG".
 * Otherwise the user is saved through SharedUtil and SharedUtil1, EMClient chat login runs on a
 * worker thread and a JPush alias and tag are set. Finally the screen either just finishes or
 * opens MainActivity.
 */
package com.dorrivex.ssdq_employee;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.RegisterSusseccBean1;
import com.hyphenate.easeui.utils.SharedUtil1;
import com.hyphenate.easeui.widget.IntenetAlertDialog;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.bean.LoginBean;
import com.dorrivex.ssdq_employee.chat.DemoHelper;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.PermisionUtils;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 登陆
 *
 */
public class LoginActivity extends FragmentActivity implements View.OnClickListener {
    EditText ps_et;
    EditText name_et;
    CheckBox yan;
    /**
     * Value of the "login" extra, or -1 when it is absent; any other value makes a successful
     * login finish this screen instead of opening MainActivity.
     */
    int login;
    CheckBox rememberPsw;
    /**
     * Request code passed to requestMainPermision and matched again in onRequestPermissionsResult.
     */
    private  static final int REQUEST_PERMITION=0;
    /**
     * Value of the "noflash" extra, or -1 when it is absent.
     */
    int isflash;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // From KitKat on, the status bar is made translucent; below that, top_view is hidden
        // because content is not drawn under the status bar there.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else{
            findViewById(R.id.top_view).setVisibility(View.GONE);}
        initview();

    }

    /**
     * 初始化
     */
    private void initview() {
        isflash = getIntent().getIntExtra("noflash",-1);
        login= getIntent().getIntExtra("login",-1);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.login_bt).setOnClickListener(this);
        yan = (CheckBox) findViewById(R.id.yan);
        yan.setOnClickListener(this);
        ps_et = (EditText)findViewById(R.id.ps_et);
        name_et = (EditText) findViewById(R.id.name_et);
        rememberPsw = (CheckBox) findViewById(R.id.rd1);
        name_et.setText(SharedUtil.getname());
        rememberPsw.setOnClickListener(this);
        // Puts the cursor at the end of the prefilled name; this relies on getname returning a
        // non-null string.
        name_et.setSelection(SharedUtil.getname().length());
        // The password is restored only when the saved remember flag is true; otherwise the box is
        // unchecked and the password field stays empty.
        if (SharedUtil.getpsstutas() == true) {
            ps_et.setText(SharedUtil.getpsw());
            rememberPsw.setChecked(SharedUtil.getpsstutas());
            ps_et.setSelection(SharedUtil.getpsw().length());
        }else{
            rememberPsw.setChecked(false);
        }
    }

    private void httprequest1(String account, String password) {
    }

    @Override
    public void onClick(View view) {
      switch (view.getId()){
          // Ticking the box saves the password currently typed; unticking clears both the flag and
          // the stored password to "".
          case R.id.rd1:
              if (rememberPsw.isChecked() == true) {
                  SharedUtil.saveps(ps_et.getText().toString().trim());
                  SharedUtil.savepsstutas(true);
              } else {
                  SharedUtil.savepsstutas(false);
                  SharedUtil.saveps("");
              }
              break;
          case R.id.yan:

              showPwd();
              break;
          case R.id.login_bt:
              String ps = ps_et.getText().toString().trim();
              String name = name_et.getText().toString().trim();
              // Repeats the remember logic at login time, so a password typed after the box was
              // ticked is still the one that gets stored.
              if (rememberPsw.isChecked() == true) {
                  SharedUtil.saveps(ps_et.getText().toString().trim());
                  SharedUtil.savepsstutas(true);
              } else {
                  SharedUtil.savepsstutas(false);
                  SharedUtil.saveps("");
              }
              // The name is saved on every login tap, even when it is empty.
              SharedUtil.savename(name);
              // Both fields must be non-empty after trimming, or only the "信息不全" toast is shown.
              if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(ps)) {
                     // Without permissions the request is deferred: the dialog is raised here and
                     // login resumes in onRequestPermissionsResult.
                     if (PermisionUtils.checkPermition()) {
                         httprequest(ps, name);
                     }else{
                         PermisionUtils.requestMainPermision(this, REQUEST_PERMITION);
                     }
              }else{
                  Toast.makeText(this, "信息不全",Toast.LENGTH_SHORT).show();
              }
              break;
      }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode){
            case REQUEST_PERMITION:
                // Rechecks the permissions themselves rather than grantResults, and reads both
                // fields again so that the current text is sent.
                if (PermisionUtils.checkPermition()) {
                    httprequest(ps_et.getText().toString().trim(), name_et.getText().toString().trim());
                }else{
                    Toast.makeText(this, "请允许权限,否则部分功能将无法正常使用",Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    /**
     * 登录
     * @param ps
     * @param name
     */
    private void httprequest(String ps, String name) {

        HttpHelper.login(name,ps,new ObjectCallBack<LoginBean.DataBean>(LoginActivity.this) {



            @Override
            public void onSuccess(String obj, LoginBean.DataBean data) {
                // getRemp_type must be non-null; for "VID" or "CG" nothing is saved and no further
                // login step runs.
                if (data.getRemp_type().equals("VID")||  data.getRemp_type().equals("CG")){
                    new IntenetAlertDialog(LoginActivity.this).setTitle("此员工类型不能进入APP");
                }else {
                    // The full record goes to SharedUtil, while SharedUtil1 gets a reduced copy
                    // holding only id, user_id and token.
                    SharedUtil.saveUser(data);
                    //进行环信 用户设置
                    RegisterSusseccBean1.DataBean dataBean=new RegisterSusseccBean1.DataBean();
                    dataBean.setId(data.getId());
                    dataBean.setUser_id(data.getUser_id());
                    dataBean.setToken(data.getToken());
                    SharedUtil1.saveUser(dataBean);
                    huanxin(data);
                    setJPush(data.getUser_id());
                    // A relogin returns to the screen below it, while a fresh login starts
                    // MainActivity; both branches then finish this activity.
                    if (login != -1) {
                        Toast.makeText(LoginActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }

            }
        });
    }





    //环信登录
    private void huanxin(final LoginBean.DataBean data) {
        // Chat login runs on its own thread and is skipped when either the chat account or the
        // chat password is empty.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(data.getHuanxin()) && !TextUtils.isEmpty(data.getHuanxin_pwd())) {

                    loginHuanxin(data);

                }
            }
        }).start();
    }


    private void loginHuanxin(LoginBean.DataBean data) {
        // Logs out any previous chat session before logging in with this user's credentials.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(data.getHuanxin(),data.getHuanxin_pwd(),new EMCallBack() {

            @Override
            public void onSuccess() {
              // After login, groups and conversations are loaded, then the nickname is set from
              // SSDQemployee.currentUserNick, which must be non-null because it is trimmed.
              EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(SSDQemployee.currentUserNick.trim());
                if (!updatenick) {
                    // A failed nickname update is only logged; login still counts as successful.
                    Log.e("LoginActivity", "update current user nick fail");
                }

                // 登录后要初始化
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                // Chat login errors are printed only, with no retry and no message to the user.
                System.out.println(message);
            }
        });
    }
    /**
     * 密码显示 隐藏
     */
    private void showPwd(){
        // Called after the checkbox toggles, so isChecked is already the new state: checked shows
        // plain text, unchecked masks it.
        if (yan.isChecked()) {
            ps_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ps_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void setJPush(String user_id) {

        // The same user_id serves as both the alias and the single tag; an empty id skips
        // registration.
        if (!TextUtils.isEmpty(user_id)) {
            String alias=user_id;
            String[] tags = {user_id};
            //调用JPush API设置Alias

            Set<String> tagSet = new HashSet<String>(Arrays.asList(tags));
            JPushInterface.setAliasAndTags(LoginActivity.this, alias, tagSet, new TagAliasCallback() {

                @Override
                public void gotResult(int code, String s, Set<String> set) {
                    // Result code 0 is logged as success; every other code is logged as failure.
                    switch (code) {
                        case 0:
                            Log.i("TAG","设置别名成功");
                            break;
                        default:
                            Log.i("TAG","设置别名失败");
                            break;
                    }
                }
            });
        }
    }

}
