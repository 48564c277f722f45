/*
 * Profile and settings screen for one chat contact, which it reads as a FriendBean from the
 * "username" extra. The screen holds two local toggles, saved through SharedUtil: do-not-disturb
 * ("mian") and pin ("zhiding"). Do-not-disturb also switches notification, sound and vibration in
 * DemoModel on or off. From here the user can open the contact's full profile, clear the chat
 * history, or confirm deleting the friend on the server and locally.
 */
package com.dorrivex.ssdq_employee.chat.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.chat.DemoHelper;
import com.dorrivex.ssdq_employee.chat.DemoModel;
import com.dorrivex.ssdq_employee.chat.UserInformation;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogDELETE;

import org.json.JSONObject;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener{
    private static final int REQUESTCODE_PICK = 1;
    private static final int REQUESTCODE_CUTTING = 2;
    private RelativeLayout rlNickName;
    private ImageView headAvatar;
    private ImageView headPhotoUpdate;
    private TextView tvUsername;
    CheckBox mian,zhiding;
    private DemoModel settingsModel;
    private ProgressDialog dialog;
    FriendsBean.DataBean.FriendBean friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_user_profile);
        initView();
        initListener();
    }

    private void initView() {
        // Fetched before the click handlers run, since the "mian" case writes the notification
        // settings through it.
        settingsModel = DemoHelper.getInstance().getModel();
        headPhotoUpdate = (ImageView) findViewById(R.id.user_head_headphoto_update);
        headAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        tvUsername = (TextView) findViewById(R.id.user_username);
        findViewById(R.id.head).setOnClickListener(this);
        mian= (CheckBox) findViewById(R.id.mian);
        mian.setOnClickListener(this);
        zhiding= (CheckBox) findViewById(R.id.zhiding);
        zhiding.setOnClickListener(this);
        // Both checkboxes start from saved values. "mian" is inverted: it shows checked when
        // getdr() is false, meaning disturbing is off.
        zhiding.setChecked(SharedUtil.getzd());
        mian.setChecked(!SharedUtil.getdr());
        findViewById(R.id.jilu).setOnClickListener(this);
    }

    private void initListener() {
        Intent intent = getIntent();
        friend = (FriendsBean.DataBean.FriendBean) intent.getSerializableExtra("username");
        // When the "setting" extra is true, the update icon is shown and the avatar becomes
        // clickable. When it is false or missing, the icon is hidden.
        boolean enableUpdate = intent.getBooleanExtra("setting", false);
        if (enableUpdate) {
            headPhotoUpdate.setVisibility(View.VISIBLE);
            if (rlNickName != null) {
                rlNickName.setOnClickListener(this);
            }
            headAvatar.setOnClickListener(this);
        } else {
            headPhotoUpdate.setVisibility(View.GONE);
        }
        // With no friend extra, no name or avatar is filled in. For the logged-in user's own
        // entry, the login id is shown instead of m_name and EaseUserUtils loads the avatar. Other
        // contacts go through Glide, with logo3 shown on error.
        if (friend != null) {
            if (friend.getUsername().equals(EMClient.getInstance().getCurrentUser())) {
                tvUsername.setText(EMClient.getInstance().getCurrentUser());
                EaseUserUtils.setUserAvatar(this,  HttpHelper.HOST + friend.getHead(), headAvatar);
            } else {
                tvUsername.setText(friend.getM_name());
                Glide.with(this).load(HttpHelper.HOST + friend.getHead()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.logo3).crossFade().into(headAvatar);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendMessage:
                // Confirming the dialog asks the server to remove the friend. Only on success does
                // it delete the local conversation, close the open ChatActivity and then close
                // this screen. Any exception in those steps is swallowed.
                final AlertDialogDELETE alertDialogDELETE=new AlertDialogDELETE(this);
                alertDialogDELETE.setMessage("真的要删除"+ friend.getM_name()+"？");
                alertDialogDELETE.setCallback(new AlertDialogDELETE.CalLback() {
                    @Override
                    public void callback() {
                        HttpHelper.removeFriend(friend.getM_id(), friend.getO_type(), new BaseCallBack() {
                            @Override
                            public void onSuccess(String message, JSONObject data) {
                                try {
                                    EMClient.getInstance().chatManager().deleteConversation(friend.getUsername(), true);
                                    Toast.makeText(UserSettingActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                                    ChatActivity.activityInstance.finish();
                                    finish();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                });

                break;
            case R.id.head:
                // Passes the same FriendBean on under "friendBean", the key UserInformation reads.
                Intent intent = new Intent(UserSettingActivity.this, UserInformation.class);
                intent.putExtra("friendBean", friend);
                startActivity(intent);
                break;

            case R.id.mian:
                // A CheckBox toggles itself on click, so each branch sets the checked state
                // explicitly to match the new saved value. Example: getdr() is true, so the box
                // becomes checked, the saved value becomes false, and notification, sound and
                // vibration are all turned off.
                if (SharedUtil.getdr()){
                    mian.setChecked(true);
                    SharedUtil.savedarao(false);
                    settingsModel.setSettingMsgNotification(false);
                    settingsModel.setSettingMsgSound(false);
                    settingsModel.setSettingMsgVibrate(false);
                }else{
                    mian.setChecked(false);
                    SharedUtil.savedarao(true);
                    settingsModel.setSettingMsgNotification(true);
                    settingsModel.setSettingMsgSound(true);
                    settingsModel.setSettingMsgVibrate(true);
                }
                break;
            case R.id.zhiding:
                // Only the saved flag is flipped. The box's own click toggle already shows the new
                // state.
                if (SharedUtil.getzd()){
                    SharedUtil.savezhiding(false);
                }else{
                    SharedUtil.savezhiding(true);
                }
                break;
            case R.id.jilu:
                emptyHistory();
                break;
        }
    }
    /**
     * 点击清空聊天记录
     */
    protected void emptyHistory() {
        // The confirm dialog deletes the conversation with this contact on the client. Then it
        // finishes with result code 100 and an empty intent. Cancelling leaves everything as it
        // was.
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);
        EaseAlertDialog alertDialog = new EaseAlertDialog(this, null,msg,null,new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if(confirmed){
                    EMClient.getInstance().chatManager().deleteConversation(friend.getUsername(),true);
                    setResult(100, new Intent());
                    finish();
                }
            }
        },true);
        alertDialog.show();
    }
}
