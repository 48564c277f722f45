/*
 * Robolectric tests for the handbook. A signed-in sales employee opens HuashubaodianActivity,
 * whose four entries start four list screens. These screens share the lv list, title, time and
 * status rows, filter popups, a search field, and a detail screen with a WebView. The private
 * helpers work on any of these lists through the shared view ids, and each action that triggers a
 * load ends with loaded(), so rows are read only once no ProgressDialog shows. The later tests
 * check that filtering, searching and coming back from an entry after paging all start the list
 * again from its first page.
 */
package com.dorrivex.ssdq_employee.index.huashubaodian;

import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/** F1 to F6: the handbook menu, its four lists with their filters, search and paging, and reading an entry. */
@RunWith(RobolectricTestRunner.class)
public class HandbookTest {

    /** A sales employee opens the handbook as the home tab's 话术宝典 button does. */
    private HuashubaodianActivity menu() {
        // The activity is built with Robolectric from an explicit intent whose context is the
        // signed-in MainActivity, instead of tapping through the home tab.
        MainActivity main = TestApp.signIn(TestApp.SALES);
        return Robolectric.buildActivity(HuashubaodianActivity.class, new Intent(main, HuashubaodianActivity.class)).setup().get();
    }

    /**
     * entry is the menu view id to tap and type is the screen it must start. The list is returned
     * only after its first load has finished.
     */
    private <T extends Activity> T list(int entry, Class<T> type) {
        HuashubaodianActivity menu = menu();
        menu.findViewById(entry).performClick();
        T list = TestApp.next(menu, type);
        loaded();
        return list;
    }

    /** Waits until no loading dialog shows: the latest one may be another screen's (a home tab list's), answered first. */
    private static void loaded() {
        // noneMatch is true for an empty list of dialogs, so having no dialogs at all also counts
        // as loaded.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Each row as the list shows it: "title status", or "title time status" when withTime. */
    private static List<String> rows(Activity list, boolean withTime) {
        ListView lv = list.findViewById(R.id.lv);
        List<String> rows = new ArrayList<>();
        // Footer views are left out of the count, so a footer at the bottom never becomes a row.
        // Building each row with getView and a null convertView also takes in rows that are not on
        // screen.
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // With withTime false a row reads like 会员卡权益说明 已读; with true, the time text is placed
            // between the title and the status.
            rows.add(text(row, R.id.title) + (withTime ? " " + text(row, R.id.time) : "") + " " + text(row, R.id.status));
        }
        return rows;
    }

    private static List<String> rows(Activity list) {
        return rows(list, false);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Scrolls to the last row, which asks for the next page. */
    private static void scrollToEnd(Activity list) {
        ListView lv = list.findViewById(R.id.lv);
        // Selects index getCount() - 2, one before the final adapter item. Idling the main looper
        // for 100 ms lets the scroll handling run and ask for the next page before loaded() waits
        // for it.
        lv.setSelection(lv.getAdapter().getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        loaded();
    }

    /** Taps a filter (all, shijian, weidu) and, in the popup it opens, the radio button given. */
    private static void choose(Activity list, int filter, int option) {
        list.findViewById(filter).performClick();
        // The popup is taken as the application's latest popup window, so this relies on the tap
        // just above having opened it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        loaded();
    }

    /** Taps the category with this name in the category popup. */
    private static void category(Activity list, String name) {
        list.findViewById(R.id.all).performClick();
        ListView menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menulist);
        // Waits for more than one entry so the loop does not scan a menu whose categories have not
        // come in yet.
        waitFor(() -> menu.getAdapter().getCount() > 1);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            TextView box = menu.getAdapter().getView(i, null, menu).findViewById(R.id.alld);
            // Every entry whose text equals name is clicked. With no match nothing is tapped, and
            // loaded() returns at once unless a load is already showing.
            if (box.getText().toString().equals(name)) {
                box.performClick();
            }
        }
        loaded();
    }

    private static void search(Activity list, String keyword, boolean enter) {
        EditText et = list.findViewById(R.id.sousuo_et);
        // Focus is set both on the field and on the shadow activity, so the activity reports the
        // field as focused when the Enter key arrives.
        et.requestFocus();
        shadowOf(list).setCurrentFocus(et);
        et.setText(keyword);
        // Without enter only the text changes; productKnowledgeSearchesOnEnterOnly relies on this
        // to show that typing alone does not filter.
        if (enter) {
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        loaded();
    }

    /** Taps a row, checks the detail screen it opens and that it shows the entry's page, then goes back. */
    private static void read(Activity list, int position, Class<? extends Activity> detailType, String title) {
        ListView lv = list.findViewById(R.id.lv);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        // The intent is peeked before next() takes it, which keeps its cid and id extras and the
        // request for receiveResult below.
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity detail = TestApp.next(list, detailType);
        assertEquals(title, text(detail, R.id.title_tv));
        WebView web = detail.findViewById(R.id.web);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The last loaded URL must equal the cid extra and end with /handbook/ plus the id extra
        // plus .html, which ties both extras to the page shown.
        assertEquals(intent.getStringExtra("cid"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/handbook/" + intent.getStringExtra("id") + ".html"));
        detail.findViewById(R.id.left_iv).performClick();
        // The detail's result code and intent are handed back to the list by hand. This return is
        // what the later tests expect to make the list reload.
        shadowOf(list).receiveResult(intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        loaded();
    }

    @Test
    public void menuOpensTheFourLists() {
        HuashubaodianActivity menu = menu();
        assertEquals("话术宝典", text(menu, R.id.title_tv));
        int[] entries = {R.id.zhishi, R.id.chanpin, R.id.tongji, R.id.fuwu};
        Class<?>[] screens = {HuashuBasezhishiActivity.class, ChanpinzhishiActivity.class, JiqiaozhishiActivity.class, FuwuZsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            // getNextStartedActivity takes each started intent in turn, so every tap is checked
            // against its own screen.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void basicKnowledgeShowsUnreadEntriesAndTheReadOnesOnRequest() {
        HuashuBasezhishiActivity list = list(R.id.zhishi, HuashuBasezhishiActivity.class);
        assertEquals("基本知识", text(list, R.id.title_tv));
        // The expected time column is today's date as yyyy-MM-dd, taken from the test machine's
        // clock and default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only the unread entry shows by default. rb3 under weidu sets the label to 全部 and brings
        // in the read entry, and rb2 then leaves only the read one.
        assertEquals(List.of("门店接待基本流程 " + today + " 未读"), rows(list, true));
        choose(list, R.id.weidu, R.id.rb3);
        assertEquals("全部", text(list, R.id.wd));
        assertEquals(List.of("门店接待基本流程 未读", "会员卡权益说明 已读"), rows(list));
        choose(list, R.id.weidu, R.id.rb2);
        assertEquals(List.of("会员卡权益说明 已读"), rows(list));
    }

    @Test
    public void productKnowledgeSearchesOnEnterOnly() {
        ChanpinzhishiActivity list = list(R.id.chanpin, ChanpinzhishiActivity.class);
        assertEquals("搜索型号/商品号", ((EditText) list.findViewById(R.id.sousuo_et)).getHint().toString());
        assertEquals(10, rows(list).size());
        search(list, "冰箱", false);
        // Typing 冰箱 without Enter leaves the ten rows of the first page. With Enter only three
        // matching titles remain, and 冰柜 matches none, so the list is empty rather than still
        // showing the old rows.
        assertEquals(10, rows(list).size());
        search(list, "冰箱", true);
        assertEquals(List.of("冰箱选购要点 第2讲 未读", "冰箱选购要点 第6讲 未读", "冰箱选购要点 第10讲 未读"), rows(list));
        search(list, "冰柜", true);
        assertEquals(List.of(), rows(list));
    }

    @Test
    public void salesSkillsFilterByCategory() {
        JiqiaozhishiActivity list = list(R.id.tongji, JiqiaozhishiActivity.class);
        category(list, "冰箱");
        assertEquals("冰箱", text(list, R.id.lx));
        // The 冰箱 category holds four entries, fewer than one page; choosing 全部 goes back to a full
        // first page of ten.
        assertEquals(List.of("冰箱促成话术 第2讲 未读", "冰箱促成话术 第6讲 未读", "冰箱促成话术 第10讲 未读", "冰箱异议处理 未读"), rows(list));
        category(list, "全部");
        assertEquals(10, rows(list).size());
    }

    @Test
    public void serviceRulesPageAndFilterByTime() {
        FuwuZsActivity list = list(R.id.fuwu, FuwuZsActivity.class);
        assertEquals(10, rows(list).size());
        scrollToEnd(list);
        List<String> all = rows(list);
        // 13 rows after one scroll means a first page of ten plus three more; index 12 is the
        // thirteenth row.
        assertEquals(13, all.size());
        assertEquals("洗衣机上门服务话术 未读", all.get(12));
        // rb21 under shijian sets the label to 今天 and empties the list, and rb2 then shows seven
        // entries in the order listed.
        choose(list, R.id.shijian, R.id.rb21);
        assertEquals("今天", text(list, R.id.sj));
        assertEquals(List.of(), rows(list));
        choose(list, R.id.shijian, R.id.rb2);
        assertEquals(List.of("空调服务规范 第1讲 未读", "空调安装规范 未读", "冰箱服务规范 第2讲 未读", "洗衣机服务规范 第3讲 未读",
                "电视服务规范 第4讲 未读", "空调服务规范 第5讲 未读", "冰箱服务规范 第6讲 未读"), rows(list));
    }

    @Test
    public void anEntryReadIsShownAsRead() {
        HuashuBasezhishiActivity list = list(R.id.zhishi, HuashuBasezhishiActivity.class);
        // Reading entry 0 marks it read, so the default list, which showed only that unread entry,
        // is now empty; rb2 then shows both entries as 已读.
        read(list, 0, HuashuDetail.class, "基础知识详情");
        assertEquals(List.of(), rows(list));
        choose(list, R.id.weidu, R.id.rb2);
        assertEquals(List.of("门店接待基本流程 已读", "会员卡权益说明 已读"), rows(list));
    }

    /** Time, read and category changes after a load-more start again from page 1 and page on (专业销售技巧, 导购员服务规范). */
    @Test
    public void filtersAfterLoadMoreShowOnlyTheFilteredRows() {
        filtersRestartAtPageOne(list(R.id.tongji, JiqiaozhishiActivity.class));
        filtersRestartAtPageOne(list(R.id.fuwu, FuwuZsActivity.class));
    }

    private static void filtersRestartAtPageOne(Activity list) {
        // Each step is {filter, option that narrows, rows expected, option that restores}. After
        // paging to 13 rows, rb2 of the time filter gives 7 rows and rb2 of the read filter gives
        // 0. Restoring with rb1 or rb3 must give a fresh first page of 10, not the 13 loaded
        // before.
        int[][] steps = {{R.id.shijian, R.id.rb2, 7, R.id.rb1}, {R.id.weidu, R.id.rb2, 0, R.id.rb3}};
        for (int[] step : steps) {
            scrollToEnd(list);
            assertEquals(13, rows(list).size());
            choose(list, step[0], step[1]);
            assertEquals(step[2], rows(list).size());
            choose(list, step[0], step[3]);
            assertEquals(10, rows(list).size());
        }
        scrollToEnd(list);
        // A category change after a load-more must show only the four 空调 entries, not rows
        // appended to the earlier pages.
        category(list, "空调");
        assertEquals(4, rows(list).size());
    }

    /** Back from an entry opened past page 1, the list starts again from page 1: no row twice (产品知识, 专业销售技巧, 导购员服务规范). */
    @Test
    public void returnFromAnEntryPastPageOneShowsEachRowOnce() {
        returnPastPageOne(list(R.id.chanpin, ChanpinzhishiActivity.class), ChanpinDetail.class, "产品知识", "冰箱选购要点 第12讲 未读");
        returnPastPageOne(list(R.id.tongji, JiqiaozhishiActivity.class), JiqiaoDetail.class, "专业销售技巧", null);
        returnPastPageOne(list(R.id.fuwu, FuwuZsActivity.class), DaogouDetail.class, "导购员服务规范", null);
    }

    private static void returnPastPageOne(Activity list, Class<? extends Activity> detailType, String title, String entry) {
        // the categories' loading dialog may close before the first page has come
        waitFor(() -> ((ListView) list.findViewById(R.id.lv)).getAdapter() != null);
        scrollToEnd(list);
        assertEquals(13, rows(list).size());
        // When entry is null, the title at index 11 of the 13 rows is used, so the check works for
        // lists whose titles are not fixed here.
        String read = entry != null ? entry : rows(list).get(11);
        // Index 11 is on the second page. Once read it drops out of the list, so after coming back
        // and scrolling again the list holds 12 rows.
        read(list, 11, detailType, title);
        scrollToEnd(list);
        List<String> rows = rows(list);
        // The set size and the list size must both be 12, because a duplicate row would leave the
        // set smaller; the entry that was read must be gone.
        assertEquals(12, new HashSet<>(rows).size());
        assertEquals(12, rows.size());
        assertTrue(!rows.contains(read));
    }
}
