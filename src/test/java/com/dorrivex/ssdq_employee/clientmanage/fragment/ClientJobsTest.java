/*
 * Exercises the client-management tab and the screens it opens, as seen by a signed-in sales or
 * supervisor user. tab finds a main tab by its title and returns the child of main_content that is
 * visible. page moves the tab's ViewPager and reaches into the child fragment kept for that
 * position to get its list. Loads run asynchronously behind progress dialogs, so settled waits
 * until none shows. confirm, toastAfter and comeBack build on that to fill and confirm dialogs,
 * capture toasts and replay the main screen's pause and resume. List sizes are asserted as a row
 * count plus one, for example 10 + 1 for a first page of ten.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** C4-C7, C28-C31: the client-management tab and the screens it opens, as a sales employee meets them. */
@RunWith(RobolectricTestRunner.class)
public class ClientJobsTest {

    /** Signs the employee in and taps the main tab of that title; returns the tab's view. */
    public static View tab(String phone, String title) {
        MainActivity main = signIn(phone);
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        int i = 0;
        // The search is linear over the tab buttons. contentEquals is used because getText returns
        // a CharSequence. A title that no button carries runs past the last child, and the null
        // from getChildAt then throws.
        while (!title.contentEquals(((RadioButton) tabs.getChildAt(i)).getText())) {
            i++;
        }
        tabs.getChildAt(i).performClick();
        ViewGroup content = main.findViewById(R.id.main_content);
        // The tabs share main_content, and the first visible child is taken as the tab on show.
        // The loop header does all the stepping, so the body is empty.
        for (i = 0; content.getChildAt(i).getVisibility() != View.VISIBLE; i++) {
        }
        return content.getChildAt(i);
    }

    /** Swipes the tab's pager to page `pos` (once it has pages) and returns the page's list once it has an adapter. */
    public static ListView page(View tab, int pos) {
        ViewPager pager = tab.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Passing false turns off the smooth scroll, so the page change takes effect immediately.
        pager.setCurrentItem(pos, false);
        // The tab's fragment is found by matching its root view against the tab. The page
        // fragments live in that fragment's child manager.
        for (Fragment f : ((MainActivity) tab.getContext()).getSupportFragmentManager().getFragments()) {
            if (f.getView() == tab) {
                // The tag follows the form FragmentPagerAdapter gives its pages,
                // "android:switcher:" plus the pager id and the position. For position 3 it ends
                // in ":3".
                String name = "android:switcher:" + R.id.viewpager + ":" + pos;
                waitFor(() -> f.getChildFragmentManager().findFragmentByTag(name) != null && f.getChildFragmentManager().findFragmentByTag(name).getView() != null);
                ListView list = f.getChildFragmentManager().findFragmentByTag(name).getView().findViewById(R.id.lvv);
                waitFor(() -> list.getAdapter() != null);
                return list;
            }
        }
        // Reached only when no fragment of the activity has this tab as its view.
        throw new AssertionError();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static View view(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until no loading dialog shows. */
    public static void settled() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Confirms the latest dialog (AlertDialogCancel, BeizhuAlertDialog), after typing the value if given. */
    public static void confirm(String value) {
        // The first wait lets any loading dialog close, so the latest AlertDialog is the one to
        // confirm. A null value leaves the field as it is. The second wait covers the request the
        // confirmation starts.
        settled();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (value != null) {
            ((EditText) dialog.findViewById(R.id.editText)).setText(value);
        }
        dialog.findViewById(R.id.retry).performClick();
        settled();
    }

    public static String toastAfter(Runnable tap) {
        // Clearing the earlier toasts makes the wait succeed only on a toast raised by tap.
        ShadowToast.reset();
        tap.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user comes back to the main screen from the screens opened over it. */
    public static void comeBack(View tab) {
        Activity main = (Activity) tab.getContext();
        // Pausing and then resuming the main activity replays the return from the screens opened
        // over it. The tests expect the tab's lists to show new data afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    }

    static AddClientActivity addClient(View tab) {
        tab.findViewById(R.id.salesdan).performClick();
        return next((Activity) tab.getContext(), AddClientActivity.class);
    }

    @Test
    public void addedByPhoneItWaitsOnTheFirstPageAndIsRecorded() {
        View tab = tab(TestApp.SALES, "客户管理");
        ListView first = page(tab, 0);
        waitFor(() -> first.getAdapter().getCount() == 10 + 1);
        // The fourth page is loaded as well, and its first client is checked before any new client
        // is added.
        assertEquals("林静", text(page(tab, 3).getChildAt(0), R.id.kh_name));
        AddClientActivity add = addClient(tab);
        // Submitting with an empty phone field is refused with a toast.
        assertEquals("号码不能为空", toastAfter(() -> add.findViewById(R.id.right_tv).performClick()));
        ((EditText) add.findViewById(R.id.phone)).setText("13912345678");
        add.findViewById(R.id.right_tv).performClick();
        // Confirming opens the recording screen. The rec_id extra it receives must appear in the
        // luyin_rec text.
        confirm(null);
        LuyinActivity luyin = next(add, LuyinActivity.class);
        assertEquals("已加入待接待客户", ShadowToast.getTextOfLatestToast());
        assertEquals("接待单号：" + luyin.getIntent().getStringExtra("rec_id"), text(view(luyin), R.id.luyin_rec));
        luyin.findViewById(R.id.luyin_bt).performClick();
        // The first tap must start the recorder, checked through its shadow's state. The second
        // tap must stop it, mark the recording saved, list exactly one recording and set
        // RESULT_OK.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, ((ShadowMediaRecorder) org.robolectric.shadow.api.Shadow.extract(luyin.recorder)).getState());
        luyin.findViewById(R.id.luyin_bt).performClick();
        assertEquals("录音已保存", text(view(luyin), R.id.luyin_state));
        assertEquals(1, ((ListView) luyin.findViewById(R.id.luyin_lv)).getAdapter().getCount());
        assertEquals(Activity.RESULT_OK, shadowOf(luyin).getResultCode());
        comeBack(tab);
        ListView waiting = page(tab, 0);
        waitFor(() -> text(waiting.getChildAt(0), R.id.kh_phone).equals("13912345678"));
        // After coming back, the new client heads page 0 and is marked as entered by hand.
        assertEquals("13912345678 手工录入", text(waiting.getChildAt(0), R.id.kh_phone) + " " + text(waiting.getChildAt(0), R.id.add_type));
    }

    @Test
    public void aDeleteAfterALoadMoreReloadsTheWaitingListFromItsFirstPage() {
        ListView waiting = page(tab(TestApp.SALES, "客户管理"), 0);
        waitFor(() -> waiting.getAdapter().getCount() == 10 + 1);
        TestApp.scrollToEnd(waiting);
        // Scrolling to the end loads the next page, taking the list from 10 to 14 rows.
        waitFor(() -> waiting.getAdapter().getCount() == 14 + 1);
        String gone = text(waiting.getAdapter().getView(1, null, waiting), R.id.kh_phone);
        // The long-click listener is called directly with a null view on position 1, the row whose
        // phone was read just above, so the listener must work without the view.
        waiting.getOnItemLongClickListener().onItemLongClick(waiting, null, 1, 0);
        confirm(null);
        // After the delete the list is reloaded from its first page, so it is back to ten rows,
        // and the deleted phone must not be among them.
        waitFor(() -> waiting.getAdapter().getCount() == 10 + 1);
        for (int i = 0; i < 10; i++) {
            assertTrue(!gone.equals(text(waiting.getAdapter().getView(i, null, waiting), R.id.kh_phone)));
        }
        TestApp.scrollToEnd(waiting); // the reload from page 1 lets the later pages load again
        // 13 rows is the 14 seen earlier less the deleted one. This shows the later pages could
        // load again after the reload.
        waitFor(() -> waiting.getAdapter().getCount() == 13 + 1);
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnClosureState() {
        View tab = tab(TestApp.SUPERVISOR, "客户管理");
        ListView closing = page(tab, 1), waiting = page(tab, 0);
        waitFor(() -> closing.getAdapter().getCount() == 2 + 1);
        // The row is first built for a closed reception, which shows deal_sta. Passing it back as
        // convertView for a reception that only has a closure request must hide deal_sta again.
        View closed = closing.getAdapter().getView(1, null, closing); // R004, 已办结
        assertEquals(View.VISIBLE, closed.findViewById(R.id.deal_sta).getVisibility());
        View applied = closing.getAdapter().getView(0, closed, closing); // R002, 办结申请
        assertEquals(View.GONE, applied.findViewById(R.id.deal_sta).getVisibility());
        // A row built by the closing list's adapter is handed to the waiting list's adapter. The
        // recycled row must show add_type with 未接待 and hide deal_sta.
        View open = waiting.getAdapter().getView(0, closing.getAdapter().getView(1, null, closing), waiting);
        assertEquals(View.VISIBLE + " " + View.GONE + " 未接待", open.findViewById(R.id.add_type).getVisibility() + " "
                + open.findViewById(R.id.deal_sta).getVisibility() + " " + text(open, R.id.add_type));
    }

    @Test
    public void theMemberPickedFromSeveralFoundIsTheOneAdded() {
        View tab = tab(TestApp.SALES, "客户管理");
        AddClientActivity add = addClient(tab);
        ((EditText) add.findViewById(R.id.phone)).setText("1390000000");
        add.findViewById(R.id.right_tv).performClick();
        ListView found = add.findViewById(R.id.vlv);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 5);
        found.getAdapter().getView(4, null, found).findViewById(R.id.add).performClick();
        confirm(null);
        next(add, LuyinActivity.class);
        comeBack(tab);
        ListView waiting = page(tab, 0);
        waitFor(() -> text(waiting.getChildAt(0), R.id.kh_phone).equals("13900000005"));
    }

    @Test
    public void scannedMemberCodeAddsThatMember() {
        AddClientActivity add = addClient(tab(TestApp.SALES, "客户管理"));
        // Two codes are scanned in turn. The first must not fill the phone field, so after both
        // the field holds the second code's number. Each scanner result is handed back by hand
        // through receiveResult.
        for (String code : new String[]{"ssdquser:1390000,C9,王五,0", "ssdquser:13900000004,C004,何强,0"}) {
            add.findViewById(R.id.ss).performClick();
            ScanQRCodeActivity scan = next(add, ScanQRCodeActivity.class);
            ((EditText) view(scan).findViewWithTag(CaptureFragment.TAG_INPUT)).setText(code);
            view(scan).findViewWithTag(CaptureFragment.TAG_SCAN).performClick();
            shadowOf(add).receiveResult(new Intent(add, ScanQRCodeActivity.class), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        }
        settled();
        assertEquals("13900000004", text(view(add), R.id.phone));
        confirm(null);
        next(add, LuyinActivity.class);
    }

    @Test
    public void statisticsChartsTenDaysThenNineteenWeeks() {
        View tab = tab(TestApp.SALES, "客户管理");
        tab.findViewById(R.id.zidian).performClick();
        TongjiActivity stats = next((Activity) tab.getContext(), TongjiActivity.class);
        int ten = stats.findViewById(R.id.bc_right).getWidth();
        stats.findViewById(R.id.rb2).performClick();
        waitFor(() -> stats.findViewById(R.id.bc_right).getWidth() > 0);
        // bc_right's width is compared before and after switching from ten days to nineteen weeks.
        // Multiplying both sides avoids integer division; for example, 500 for ten days requires
        // 950 for nineteen weeks.
        assertEquals(19 * ten, 10 * stats.findViewById(R.id.bc_right).getWidth());
        stats.findViewById(R.id.rb3).performClick();
        // Choosing rb3 must leave the chart container with no children.
        assertEquals(0, ((ViewGroup) stats.findViewById(R.id.char_lay)).getChildCount());
    }

    @Test
    public void queryByNameAndCardListsTheReceptionsWithTheirActions() {
        View tab = tab(TestApp.SALES, "客户管理");
        tab.findViewById(R.id.check).performClick();
        ChaxunActivity query = next((Activity) tab.getContext(), ChaxunActivity.class);
        ListView rows = query.findViewById(R.id.lv);
        waitFor(() -> rows.getAdapter().getCount() == 10 + 1);
        ((EditText) query.findViewById(R.id.cx_name)).setText("黄");
        query.findViewById(R.id.cx_card).performClick();
        settled();
        // Item 3 of the card-type list must be the gold member card, shown as 金卡会员 in the card
        // field.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("金卡会员", text(view(query), R.id.cx_card));
        query.findViewById(R.id.cx_query).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 2 + 1);
        // The expected string ends with a space after the status, so the status text itself is
        // expected to carry a trailing space.
        assertEquals("R005 黄伟 未接待 ", text(rows.getChildAt(0), R.id.dan_num) + " " + text(rows.getChildAt(0), R.id.c_name) + " " + text(rows.getChildAt(0), R.id.dan_status));
        rows.getChildAt(0).findViewById(R.id.check_bt).performClick();
        next(query, JieDaiActivity.class);
        ((EditText) query.findViewById(R.id.cx_name)).setText("没有这个人");
        // A name that matches no client is reported by toast.
        assertEquals("没有查到客户", toastAfter(() -> query.findViewById(R.id.cx_query).performClick()));
    }

    @Test
    public void myCustomersOpenTheirCardWhereTheBrandIsKept() {
        View me = tab(TestApp.SALES, "我的");
        me.findViewById(R.id.kehu).performClick();
        Mykehu list = next((Activity) me.getContext(), Mykehu.class);
        ListView rows = list.findViewById(R.id.mylv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3 + 1);
        shadowOf(rows).performItemClick(1);
        KehuDetail card = next(list, KehuDetail.class);
        waitFor(() -> text(view(card), R.id.name).equals("黄伟"));
        View v = view(card);
        assertEquals("男 13900000002 工程师 广东省广州市越秀区北京街道北京路8号 格力",
                String.join(" ", text(v, R.id.sex), text(v, R.id.phone), text(v, R.id.zhiye), text(v, R.id.add), text(v, R.id.pinpai)));
        card.findViewById(R.id.pinpai).performClick();
        // Tapping the brand opens an input dialog, and confirm types the new brand and submits it.
        // The change must show at once.
        confirm("海尔");
        assertEquals("海尔", text(v, R.id.pinpai));
        card.findViewById(R.id.kehu).performClick();
        confirm("想换双门冰箱");
        shadowOf(rows).performItemClick(1);
        KehuDetail again = next(list, KehuDetail.class);
        waitFor(() -> text(view(again), R.id.pinpai).equals("海尔"));
        // Reopening the same customer from the list must show the new brand and note, so both were
        // saved and not only displayed.
        assertEquals("想换双门冰箱", text(view(again), R.id.kehu));
    }
}
