/*
 * Shows one chat conversation as a plain list of message texts. The list is rebuilt from the chat
 * client's local conversation after every send and on return from the settings page. The friend
 * passed in the intent supplies the title and the chat account used for sending and loading.
 */
package com.dorrivex.ssdq_employee.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.FriendsBean;
import com.dorrivex.ssdq_employee.R;

/**
 * 单聊：与一个好友的会话（聊天服务器上的消息），发文字、发好友名片；标题栏进聊天设置
 * 启动参数 "userId" = 好友（FriendBean，聊天账号为 username）
 */
public class ChatActivity extends BaseActivity {
    /** 当前打开的聊天页，删除好友时由资料页关闭 */
    public static ChatActivity activityInstance;
    /**
     * Separate request codes let onActivityResult tell a settings return from a card pick.
     */
    private static final int REQUEST_SETTING = 1;
    private static final int REQUEST_CARD = 2;
    FriendsBean.DataBean.FriendBean friendBean;
    ArrayAdapter<String> adapter;
    EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the static field points at this page for its whole life; onDestroy clears
        // it only if it still does.
        activityInstance = this;
        setContentView(R.layout.activity_chat);
        friendBean = (FriendsBean.DataBean.FriendBean) getIntent().getSerializableExtra("userId");
        // 有备注显示备注，否则显示名字
        String title = friendBean.getRemark_name();
        ((TextView) findViewById(R.id.chat_title)).setText(TextUtils.isEmpty(title) ? friendBean.getM_name() : title);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    sendText(text);
                    // Cleared only after a send, so a blank or whitespace-only entry stays in the
                    // box untouched.
                    input.setText("");
                }
            }
        });
        findViewById(R.id.chat_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChatActivity.this, UserSettingActivity.class).putExtra("username", friendBean), REQUEST_SETTING);
            }
        });
        findViewById(R.id.chat_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChatActivity.this, SelectMingPian.class), REQUEST_CARD);
            }
        });
        refresh();
    }

    private void sendText(String text) {
        // The refresh right after sending rereads the conversation, so the new message appears in
        // the list at once.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, friendBean.getUsername()));
        refresh();
    }

    /** 重新读出会话里的全部消息 */
    private void refresh() {
        // Clearing first keeps earlier texts from appearing twice. The whole conversation is
        // re-added each time, so the work grows with its length.
        adapter.clear();
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation(friendBean.getUsername()).getAllMessages()) {
            adapter.add(message.getText());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled card pick or missing data is ignored, while any return from settings
        // triggers a refresh, whatever its result code.
        if (requestCode == REQUEST_CARD && resultCode == RESULT_OK && data != null) {
            // 选中的好友名片（"ii"）作为一条消息发出
            FriendsBean.DataBean.FriendBean card = (FriendsBean.DataBean.FriendBean) data.getSerializableExtra("ii");
            // A card goes out as ordinary text, the name after the prefix, so it shows like any
            // other message.
            sendText("[名片]" + card.getM_name());
        } else if (requestCode == REQUEST_SETTING) {
            // 设置页清空记录时返回 100
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer chat page may already have replaced the reference, and clearing it
        // unconditionally would lose that page.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }
}
