/*
 * Shows a user's profile and lets the current user add them, delete them, set a remark name or
 * start a chat. initContentView reads friendBean and isfriend from the intent, fills the bean's f
 * fields from SharedUtil, binds the views and listeners, and then calls initdata. initdata fetches
 * the profile into friendInfo. The add, remark and delete actions do nothing until friendInfo
 * arrives, and their requests use friendInfo's id and type. A successful add, delete or remark
 * sets RESULT_OK for the caller.
 */
package com.dorrivex.ssdq_employee.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.model.FriendsInfo;
import com.hyphenate.easeui.model.UserInfo;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.chat.ui.ChatActivity;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogDELETE;
import com.dorrivex.ssdq_employee.weight.BeizhuAlertDialog;

import org.json.JSONObject;

public class UserInformation extends BaseActivity {
    TextView delete;
    FriendsBean.DataBean.FriendBean friendBean;
    ImageView headAvatar;
    TextView tvUsername;
    TextView nianling;
    TextView sex;
    TextView addess;
    TextView phone;
    TextView beizhu;
    TextView add;
    TextView sendMessage;
    LinearLayout beizhu1;
    int isfriend;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.userinformation_layout;
    }

    @Override
    public void initContentView() {
        // The intent must carry friendBean, because a null extra makes the assignments below
        // throw.
        friendBean = (FriendsBean.DataBean.FriendBean) getIntent().getSerializableExtra("friendBean");
        isfriend = getIntent().getIntExtra("isfriend", -1);
        // fid, fname and fpic come from SharedUtil's stored id, name and head, with ftype fixed at
        // "0". The same values fill the UserInfo sent to the chat.
        friendBean.fid = SharedUtil.gethuanId();
        friendBean.fname = SharedUtil.getName();
        friendBean.fpic = SharedUtil.getHead();
        friendBean.ftype = "0";
        setTitle("详细资料");
        headAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        tvUsername = (TextView) findViewById(R.id.user_username);
        sex = (TextView) findViewById(R.id.sex);
        nianling = (TextView) findViewById(R.id.nianling);
        phone = (TextView) findViewById(R.id.phone);
        beizhu = (TextView) findViewById(R.id.repairRemark);
        add = (TextView) findViewById(R.id.add);
        beizhu1 = (LinearLayout) findViewById(R.id.beizhu1);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // friendInfo stays null until HttpHelper.friendInfo returns, so taps do nothing before
                // then. The request uses friendInfo's id and type, not friendBean's.
                if (friendInfo != null) {
                    // The request runs only from the confirm callback. On success, delete and
                    // sendMessage show and add hides.
                    AlertDialogDELETE alertDialogDELETE = new AlertDialogDELETE(UserInformation.this);
                    alertDialogDELETE.setMessage("真的要添加" + friendBean.getM_name() + "？");
                    alertDialogDELETE.setCallback(new AlertDialogDELETE.CalLback() {
                        @Override
                        public void callback() {
                            //请求网络
                            //添加好友
                            HttpHelper.addFriend(friendInfo.getM_id(), friendInfo.getO_type(), new BaseCallBack(UserInformation.this) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    delete.setVisibility(View.VISIBLE);
                                    sendMessage.setVisibility(View.VISIBLE);
                                    add.setVisibility(View.GONE);
                                    Toast.makeText(UserInformation.this, message, Toast.LENGTH_SHORT).show();
                                    setResult(RESULT_OK);
                                }
                            });
                        }
                    });
                }
            }
        });
        beizhu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same friendInfo guard. The typed remark appears in the label at once and is then
                // saved through saveRemark.
                if (friendInfo != null) {
                    BeizhuAlertDialog beizhuAlertDialog = new BeizhuAlertDialog(UserInformation.this);
                    //保存数据
                    beizhuAlertDialog.setCallBack(new BeizhuAlertDialog.Callback() {
                        @Override
                        public void serCallBack(String s) {
                            beizhu.setText(s);
                            saveRemark(s);
                        }
                    });
                }
            }
        });
        addess = (TextView) findViewById(R.id.addess);
        sendMessage = (TextView) findViewById(R.id.sendMessage);
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = new UserInfo();
                userInfo.fid = SharedUtil.gethuanId();
                userInfo.fname = SharedUtil.getName();
                userInfo.fpic = SharedUtil.getHead();
                userInfo.ftype = "0";
                // The chat gets friendBean carrying the trimmed remark currently shown, plus a
                // UserInfo built from SharedUtil. This screen then finishes.
                String remarkName = beizhu.getText()
                        .toString().trim();
                if (remarkName == null) {
                    remarkName = "";
                }
                friendBean.setRemark_name(remarkName);
                startActivity(new Intent(UserInformation.this, ChatActivity.class).putExtra("userId", friendBean).putExtra("FF", userInfo));
                finish();
            }
        });
        delete = (TextView) findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, removes by friendInfo's id and type. On success it shows a toast,
                // deletes the SDK contact by friendBean's username, finishes any open
                // ChatActivity, sets RESULT_OK and closes. An exception in any step ends the
                // sequence silently.
                if (friendInfo != null) {
                    AlertDialogDELETE alertDialogDELETE = new AlertDialogDELETE(UserInformation.this);
                    alertDialogDELETE.setMessage("真的要删除" + friendBean.getM_name() + "？");
                    alertDialogDELETE.setCallback(new AlertDialogDELETE.CalLback() {
                        @Override
                        public void callback() {
                            //请求网络
                            HttpHelper.removeFriend(friendInfo.getM_id(), friendInfo.getO_type(), new BaseCallBack(UserInformation.this) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    try {
                                        Toast.makeText(UserInformation.this, "删除成功", Toast.LENGTH_LONG).show();
                                        EMClient.getInstance().contactManager().deleteContact(friendBean.getUsername());
                                        if (ChatActivity.activityInstance != null) {
                                            ChatActivity.activityInstance.finish();
                                        }
                                        setResult(RESULT_OK);
                                        finish();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });

        // Called last, after all views are bound, because its callback writes to them.
        initdata();
    }

    /**
     * Relies on friendInfo being non-null, which the beizhu1 guard ensures before the dialog
     * callback can run.
     */
    private void saveRemark(String remark) {
        HttpHelper.setRemarkName(friendInfo.getM_id(), friendInfo.getO_type(), remark, new BaseCallBack(UserInformation.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(UserInformation.this, message, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
            }
        });
    }

    /**
     * Server profile, null until initdata succeeds. Every add, remark and delete action checks it
     * first.
     */
    FriendsInfo.DataBean friendInfo;
    private void initdata() {
        HttpHelper.friendInfo(friendBean.getM_id(), friendBean.getO_type(), new ObjectCallBack<FriendsInfo.DataBean>(this) {
            @Override
            public void onSuccess(String message, FriendsInfo.DataBean data) {
                friendInfo = data;
                // A missing type defaults to "0" so that later add, remove and remark requests
                // always send a type.
                if (friendInfo.getO_type() == null) {
                    friendInfo.setO_type("0");
                }
                beizhu.setText(data.getRemark_name());
                tvUsername.setText(data.getM_name());
                // The sex code "02" shows female and any other non-null code shows male. A null
                // code leaves the field unchanged.
                if (data.getM_sex() != null) {
                    if (data.getM_sex().equals("02")) {
                        sex.setText("女");
                    } else {
                        sex.setText("男");
                    }
                }
                // Appending "" turns the age into text for the label.
                nianling.setText(data.getAge() + "");
                if (data.getPhone() == null) {
                    phone.setText("");
                } else {
                    phone.setText(data.getPhone() + "");
                }
                // Province and city are joined with no separator, and a null part prints as
                // "null".
                addess.setText(data.getProvince() + data.getCity());
                String url = HttpHelper.HOST + data.getHead();
                Glide.with(UserInformation.this)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.logo3)
                        .crossFade()
                        .into(headAvatar);
                // An is_friend of 1 shows delete and hides add, and any other value does the
                // reverse. The visibility of sendMessage is not changed here.
                if (data.getIs_friend() == 1) {
                    delete.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
