/*
 * Drives the contact screens under Robolectric, starting from a signed-in sales user who opens the
 * add-contact screen from the main screen. Each test then searches, opens profiles, scans codes or
 * fills dialogs, and asserts on widget text, visibility, toasts and dialogs. The helpers chain
 * together. addContact yields the search screen. search types the keyword, submits it and waits
 * for a new adapter. profile taps the first hit and waits until the profile has filled in. Answers
 * arrive asynchronously, so every step that depends on one polls with waitFor rather than
 * asserting at once.
 */
package com.dorrivex.ssdq_employee.chat;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.weight.BeizhuAlertDialog;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1, B2, B6: find, add, remark and delete colleagues, starting at the main screen's 添加好友. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /** The salesman 张晓明 signs in and taps 添加好友. */
    public static AddContactActivity addContact() {
        MainActivity main = TestApp.signIn(TestApp.SALES);
        main.findViewById(R.id.main_add_friend).performClick();
        return next(main, AddContactActivity.class);
    }

    /** Types the keyword, taps 查找 and waits for the answer. */
    static ListView search(AddContactActivity add, String keyword) {
        ((EditText) add.findViewById(R.id.edit_note)).setText(keyword);
        ListView lv = add.findViewById(R.id.lv);
        // The adapter in place before the search is kept so the wait can tell when the search has
        // installed a different one. The comparison is by reference, so an adapter that is
        // refilled in place would not satisfy the condition.
        ListAdapter before = lv.getAdapter();
        add.findViewById(R.id.search).performClick();
        waitFor(() -> lv.getAdapter() != before);
        // The list is not laid out in these tests, so its rows exist as children only after
        // populateItems. Callers that use getChildAt on the returned list depend on this step.
        shadowOf(lv).populateItems();
        return lv;
    }

    /** Searches the keyword and taps the first row: the profile, loaded. */
    public static UserInformation profile(String keyword) {
        return profile(addContact(), keyword);
    }

    /** The profile of the first one found, from the search screen already open. */
    public static UserInformation profile(AddContactActivity add, String keyword) {
        // Only row 0 is ever opened, so the keyword must bring the wanted colleague up first.
        shadowOf(search(add, keyword)).performItemClick(0);
        UserInformation info = next(add, UserInformation.class);
        // A non-empty name field is taken as the sign that the profile has loaded. Callers read
        // the other fields only after this wait.
        waitFor(() -> text(info.findViewById(R.id.user_username)).length() > 0);
        return info;
    }

    public static String text(View view) {
        // Casts without checking, so a view that is not a TextView throws ClassCastException.
        // Subclasses such as EditText or Button work.
        return ((TextView) view).getText().toString();
    }

    static void confirm() {
        // Acts on the most recent AlertDialog, so it must run right after the dialog to be
        // confirmed has appeared and before any other dialog opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void findsAColleagueByPhoneAndAddsHer() {
        View row = search(addContact(), "13800000005").getChildAt(0);
        assertEquals("陈红", text(row.findViewById(R.id.name)));
        assertEquals("添加", text(row.findViewById(R.id.indicator)));
        row.findViewById(R.id.indicator).performClick();
        // The add request completes later. The row's yiadd marker turning visible marks
        // completion, and only then are the toast and the hidden indicator checked.
        waitFor(() -> row.findViewById(R.id.yiadd).getVisibility() == View.VISIBLE);
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void emptySearchIsRefusedNobodyIsFoundAndAFriendIsNotOfferedAgain() {
        AddContactActivity add = addContact();
        // With the keyword field still empty, the tap must produce a prompt dialog instead of a
        // search.
        add.findViewById(R.id.search).performClick();
        assertEquals(add.getString(R.string.Please_enter_a_username), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // A keyword that matches nobody leaves the list with zero rows.
        assertEquals(0, search(add, "查无此人").getCount());
        // Told in its own dialog; a main-screen list still loading behind may show its progress dialog later.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && "无此用户".equals(shadowOf((AlertDialog) d).getMessage())));
        // A colleague who is already a friend is listed with a disabled indicator reading 已是好友,
        // not an add button.
        View row = search(add, "李婷").getChildAt(0);
        assertEquals("已是好友", text(row.findViewById(R.id.indicator)));
        assertFalse(row.findViewById(R.id.indicator).isEnabled());
    }

    @Test
    public void profileShowsAColleagueAndAddsHer() {
        UserInformation info = profile("陈红");
        assertEquals("陈红", text(info.findViewById(R.id.user_username)));
        assertEquals("女", text(info.findViewById(R.id.sex)));
        assertEquals("13800000005", text(info.findViewById(R.id.phone)));
        assertEquals("广东省广州市", text(info.findViewById(R.id.addess)));
        info.findViewById(R.id.add).performClick();
        // Adding from the profile first asks for confirmation in a message that includes the
        // colleague's name. confirm then presses its positive button.
        assertEquals("真的要添加陈红？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        waitFor(() -> info.findViewById(R.id.delete).getVisibility() == View.VISIBLE);
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, info.findViewById(R.id.add).getVisibility());
        // Once the add succeeds, the profile reports RESULT_OK to whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void aFriendsProfileTakesARemarkAndDeletesTheFriend() {
        UserInformation info = profile("李婷");
        assertEquals("李店长", text(info.findViewById(R.id.repairRemark)));
        info.findViewById(R.id.beizhu1).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.editText)).setText(" 李姐 ");
        remark.findViewById(R.id.retry).performClick();
        waitFor(() -> "备注设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李姐", text(info.findViewById(R.id.repairRemark)));
        info.findViewById(R.id.delete).performClick();
        confirm();
        // Deleting the friend closes the profile, so waiting for isFinishing ensures the delete
        // has finished before the toast is read.
        waitFor(info::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountDialogTakesAMessageAndAnEditAtTheStartOfTheField() {
        // The dialog is built directly on a freshly set-up activity with no sign-in, so only the
        // dialog's own input handling is exercised.
        BeizhuAlertDialog amount = new BeizhuAlertDialog(Robolectric.setupActivity(AddContactActivity.class));
        amount.setInputType();
        amount.setMessage("输入数量");
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
        field.setText("1.5");
        field.setSelection(1);
        // The cursor is placed after the first character and the first character is deleted. This
        // edit at the start of the field, under the input type set above, must leave ".5" exactly
        // as it stands.
        field.getText().delete(0, 1);
        assertEquals(".5", text(field));
    }

    /** The camera stand-in sees the text typed into it. */
    static ScanQRCodeActivity scan(ScanQRCodeActivity scanner, String code) {
        // The scanner hosts its capture fragment in fl_my_container, whose input field and scan
        // button are found by tag. Typing a code and tapping scan feeds that text in as the scan.
        View camera = scanner.findViewById(R.id.fl_my_container);
        ((EditText) camera.findViewWithTag(CaptureFragment.TAG_INPUT)).setText(code);
        camera.findViewWithTag(CaptureFragment.TAG_SCAN).performClick();
        return scanner;
    }

    @Test
    public void scansAColleaguesCardAndAddsHer() {
        AddContactActivity add = addContact();
        add.findViewById(R.id.ww).performClick();
        // The code is the ssdquser: prefix followed by four comma-separated fields. Scanning it
        // leads to a dialog asking whether to add the named colleague.
        ScanQRCodeActivity scanner = scan(next(add, ScanQRCodeActivity.class), "ssdquser:13800000005,10005,陈红,1");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("添加陈红为好友？", text(ask.findViewById(R.id.message)));
        ask.findViewById(R.id.retry).performClick();
        // Confirming closes the scanner once the add has gone through, so isFinishing marks
        // completion.
        waitFor(scanner::isFinishing);
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningABadCodeOrOnesOwnCardAddsNobody() {
        AddContactActivity add = addContact();
        add.findViewById(R.id.ww).performClick();
        // A code with a single field after the prefix is refused with a toast, and the scanner
        // stays open for the next scan.
        ScanQRCodeActivity scanner = scan(next(add, ScanQRCodeActivity.class), "ssdquser:13800000001");
        assertEquals("扫描数据不正确", ShadowToast.getTextOfLatestToast());
        // The signed-in salesman's own card still brings up the confirmation dialog. The refusal
        // comes only after confirming, as a toast, and the scanner must stay open.
        scan(scanner, "ssdquser:13800000001,10001,张晓明,1");
        ShadowDialog.getLatestDialog().findViewById(R.id.retry).performClick();
        waitFor(() -> "不能添加自己为好友".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());
    }
}
