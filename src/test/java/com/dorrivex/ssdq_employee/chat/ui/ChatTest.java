/*
 * Tests the chat with a friend, reached by reusing the contact helpers to sign in, search, open
 * the friend's profile and tap 发消息. chat builds that path, send types into the input and taps
 * send, and shown flattens the message list into one '|'-separated string so a whole conversation
 * compares in a single assertion. The settings screen and card picker opened from the chat return
 * their outcome through result intents. The tests hand those back to the chat with receiveResult
 * before checking the conversation.
 */
package com.dorrivex.ssdq_employee.chat.ui;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.chat.ContactTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.chat.AddContactActivity;
import com.dorrivex.ssdq_employee.chat.ContactTest;
import com.dorrivex.ssdq_employee.chat.UserInformation;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.hyphenate.easeui.model.FriendsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** B3, B4, B5: the chat with the friend 李婷 (remark 李店长), opened from her profile's 发消息. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static ChatActivity chat() {
        // Each call signs in afresh and goes through search and profile before the chat opens.
        UserInformation info = ContactTest.profile("李婷");
        info.findViewById(R.id.sendMessage).performClick();
        return next(info, ChatActivity.class);
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    /** The messages the conversation shows. */
    static String shown(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chat_list);
        // Rows exist only after populateItems. Every row is read with ContactTest.text, so each
        // must be a TextView, and each row including the last gets a '|'. An empty chat therefore
        // gives "" and one message gives "text|".
        shadowOf(list).populateItems();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(text(list.getChildAt(i))).append('|');
        }
        return s.toString();
    }

    @Test
    public void sendsATextToAFriend() {
        ChatActivity chat = chat();
        assertEquals("李店长", text(chat.findViewById(R.id.chat_title)));
        // The trailing space is expected to be dropped from the shown message, and the input is
        // cleared after sending.
        send(chat, "明天早班 ");
        assertEquals("明天早班|", shown(chat));
        assertEquals("", text(chat.findViewById(R.id.chat_input)));
    }

    @Test
    public void everyColleagueHasAChatOfTheirOwn() {
        AddContactActivity add = ContactTest.addContact();
        // Both profiles come from one search screen, which stays usable after a chat has been
        // opened over it.
        UserInformation wang = ContactTest.profile(add, "王建国");
        wang.findViewById(R.id.sendMessage).performClick();
        send(next(wang, ChatActivity.class), "下午到店");
        UserInformation zhao = ContactTest.profile(add, "赵敏");
        zhao.findViewById(R.id.sendMessage).performClick();
        // The message sent in the first chat must not appear in the second colleague's chat, which
        // starts empty.
        assertEquals("", shown(next(zhao, ChatActivity.class)));
    }

    @Test
    public void chatSettingsClearTheConversation() {
        ChatActivity chat = chat();
        send(chat, "你好");
        chat.findViewById(R.id.chat_setting).performClick();
        UserSettingActivity setting = next(chat, UserSettingActivity.class);
        assertEquals("李婷", text(setting.findViewById(R.id.user_username)));
        setting.findViewById(R.id.jilu).performClick();
        assertEquals(setting.getString(R.string.Whether_to_empty_all_chats), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(setting::isFinishing);
        // Confirming the clear finishes the settings screen. Its result code and intent are then
        // passed to the chat by hand, after which the chat must show no messages.
        shadowOf(chat).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals("", shown(chat));
    }

    @Test
    public void chatSettingsMuteAndPinTheChatAndOpenTheProfile() {
        ChatActivity chat = chat();
        chat.findViewById(R.id.chat_setting).performClick();
        UserSettingActivity setting = next(chat, UserSettingActivity.class);
        CheckBox mute = setting.findViewById(R.id.mian), pin = setting.findViewById(R.id.zhiding);
        // The mute box starts checked. Unchecking it must store msg_notification as true, and
        // rechecking must store msg_sound as false. Each getBoolean default is the opposite of the
        // expected value, so a key that was never written fails the check.
        assertTrue(mute.isChecked());
        mute.performClick();
        assertFalse(mute.isChecked());
        assertTrue(SharedUtil.getSharedPreferences().getBoolean("msg_notification", false));
        mute.performClick();
        assertTrue(mute.isChecked());
        assertFalse(SharedUtil.getSharedPreferences().getBoolean("msg_sound", true));
        assertFalse(pin.isChecked());
        pin.performClick();
        // Pinning must tick the box and also make SharedUtil.getzd return true.
        assertTrue(pin.isChecked() && SharedUtil.getzd());
        setting.findViewById(R.id.head).performClick();
        UserInformation info = next(setting, UserInformation.class);
        waitFor(() -> text(info.findViewById(R.id.user_username)).equals("李婷"));
        // A settings screen started with the "setting" extra set to true must show the head-photo
        // update control.
        UserSettingActivity own = Robolectric.buildActivity(UserSettingActivity.class, new Intent().putExtra("setting", true)).setup().get();
        assertEquals(View.VISIBLE, own.findViewById(R.id.user_head_headphoto_update).getVisibility());
    }

    @Test
    public void sendsAFriendsCardIntoTheChat() {
        ChatActivity chat = chat();
        chat.findViewById(R.id.chat_card).performClick();
        SelectMingPian pick = next(chat, SelectMingPian.class);
        ListView friends = pick.findViewById(R.id.lv);
        waitFor(() -> friends.getAdapter() != null);
        shadowOf(friends).populateItems();
        // The second row is picked. right_tv confirms the choice and finishes the picker at once,
        // without waiting.
        assertEquals("刘芳", text(friends.getChildAt(1).findViewById(R.id.name)));
        friends.getChildAt(1).performClick();
        pick.findViewById(R.id.right_tv).performClick();
        assertTrue(pick.isFinishing());
        // The picked friend travels in the result intent as a serialized FriendBean under "ii".
        // After the chat receives it, the card shows as a message prefixed with [名片].
        assertEquals("刘芳", ((FriendsBean.DataBean.FriendBean) shadowOf(pick).getResultIntent().getSerializableExtra("ii")).getM_name());
        shadowOf(chat).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("[名片]刘芳|", shown(chat));
    }
}
