/*
 * Tests the screens that a reception row opens for a sales employee: the closure application
 * BanliActivity, the deal screen ChengjiaoActivity, the closed-deal detail KehuchengjiaoActivity,
 * the no-deal follow-up NoChengjiaoActivity with its goods editor, and the pre-sale history
 * HistorykehuActivity. It also provides popup(), pick() and toastAfter(), which the other test
 * classes use. Screens are built directly with the extras their openers pass, or reached through
 * fromDetail, which opens R005's customer detail and taps a button on its first row. Popups are
 * found as the application's latest popup window.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest.row;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest.shown;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest.text;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest.type;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.index.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest;
import com.dorrivex.ssdq_employee.clientmanage.fragment.NoDealEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** C16-C18, C20: the deal, closed-deal, no-deal and closure screens a reception row opens, for a sales employee; and the pre-sale history of this package. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DealScreensTest {

    @Before
    public void signInSales() {
        signIn(TestApp.SALES);
    }

    public static PopupWindow popup() {
        // Returns the latest popup window the application shadow recorded, or null when none has
        // been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps row `row` of the drop-down list that the last popup shows. */
    public static void pick(int row) {
        // Waits until a popup exists and is showing, because tapping a field opens it only after
        // that tap is handled.
        waitFor(() -> popup() != null && popup().isShowing());
        ((ListView) popup().getContentView().findViewById(R.id.menulist)).performItemClick(null, row, 0);
    }

    /**
     * The toast record is reset first, so a toast left from an earlier step can't be returned; if
     * the action shows several toasts, the last one wins.
     */
    public static String toastAfter(Runnable tap) {
        ShadowToast.reset();
        tap.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private BanliActivity banli(String rid) {
        // NoChengjiaoActivity's and BanjieDetail's "办结申请" open it with the reception as "id"
        return Robolectric.buildActivity(BanliActivity.class, new Intent().putExtra("id", rid)).setup().get();
    }

    @Test
    public void closureIsAppliedForWithTheCompetitorWhereTheCustomerBought() {
        BanliActivity screen = banli("R005");
        screen.findViewById(R.id.sj).performClick();
        // The second competitor in the list is picked, and it then shows in sj.
        pick(1);
        assertEquals("苏宁易购", shown(screen, R.id.sj));
        type(screen, R.id.deal_reason, "在苏宁买了");
        assertEquals("办结申请已提交", toastAfter(() -> screen.findViewById(R.id.banli).performClick()));
        // A submitted application sets the screen's result to RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void closureWithoutPurchaseNeedsAReason() {
        BanliActivity screen = banli("R005");
        screen.findViewById(R.id.vip).performClick();
        // Choosing top_vip in the purchase popup hides the competitor row and makes a written
        // reason required.
        popup().getContentView().findViewById(R.id.top_vip).performClick();
        assertEquals("暂无购买计划", shown(screen, R.id.vip));
        assertEquals(View.GONE, screen.findViewById(R.id.lay_sj).getVisibility());
        assertEquals("办结理由未填", toastAfter(() -> screen.findViewById(R.id.banli).performClick()));
        type(screen, R.id.deal_reason, "暂不需要");
        assertEquals("办结申请已提交", toastAfter(() -> screen.findViewById(R.id.banli).performClick()));
    }

    private static ChengjiaoActivity deal(String rid, String psaid) {
        // KehudetailAdapter's "成交" (and KehuActivity's conversion to a deal) open it with "rid"
        ChengjiaoActivity screen = Robolectric.buildActivity(ChengjiaoActivity.class, new Intent().putExtra("rid", rid)).setup().get();
        // Types the pre-sale number that xinjian will use.
        type(screen, R.id.yuludanhao, psaid);
        return screen;
    }

    /** The customer detail of reception R005 (C002), its first 待跟进 row's button tapped, the screen it opens. */
    public static <T extends Activity> T fromDetail(int button, Class<T> type) {
        // R005's detail is opened with "rec_id"; the wait covers the reception list and its first
        // row.
        KehuActivity detail = Robolectric.buildActivity(KehuActivity.class, new Intent().putExtra("rec_id", "R005")).setup().get();
        waitFor(() -> detail.findViewById(R.id.lvv) != null && ((ListView) detail.findViewById(R.id.lvv)).getChildCount() > 0);
        ((ListView) detail.findViewById(R.id.lvv)).getChildAt(0).findViewById(button).performClick();
        return next(detail, type);
    }

    @Test
    public void dealIsMarkedWithAPickedPreSaleOrderAndItsGoodsShow() {
        ChengjiaoActivity screen = fromDetail(R.id.chengjiao_bt, ChengjiaoActivity.class);
        screen.findViewById(R.id.wanshandizhi).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        ((ListView) popup().getContentView().findViewById(R.id.lv)).performItemClick(null, 1, 0);
        assertEquals("PS1002", shown(screen, R.id.yuludanhao));
        screen.findViewById(R.id.xinjian).performClick();
        KehuchengjiaoActivity detail = next(screen, KehuchengjiaoActivity.class);
        // The result is RESULT_OK before the closed-deal detail is read; that detail lists the
        // order's goods with their price in yanse.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        View line = row(detail, R.id.lv_, 0);
        assertEquals("PS1002", shown(detail, R.id.danhao));
        assertEquals("美的 1.5匹变频空调 KFR-35GW 2799.00 2", text(line, R.id.name) + " " + text(line, R.id.yanse) + " " + text(line, R.id.sl));
    }

    @Test
    public void emptyNumberIsRefusedAndADealtReceptionOpensItsDeal() {
        // A number made of one space counts as empty.
        assertEquals("预录单号必填", toastAfter(() -> deal("R005", " ").findViewById(R.id.xinjian).performClick()));
        ChengjiaoActivity dealt = deal("R003", "PS1002");
        // For a reception that already has a deal, xinjian reports it and still opens the deal
        // detail, which shows the existing order PS1001 rather than the typed PS1002.
        assertEquals("此接待记录已成交", toastAfter(() -> dealt.findViewById(R.id.xinjian).performClick()));
        KehuchengjiaoActivity detail = next(dealt, KehuchengjiaoActivity.class);
        row(detail, R.id.lv_, 0);
        assertEquals("PS1001", shown(detail, R.id.danhao));
    }

    @Test
    public void closedDealShowsCustomerOrderAndGoodsAndOpensTheSurvey() {
        // KehudetailAdapter's "详情" of a closed deal opens it with "rid"
        KehuchengjiaoActivity screen = Robolectric.buildActivity(KehuchengjiaoActivity.class, new Intent().putExtra("rid", "R003")).setup().get();
        View line = row(screen, R.id.lv_, 0);
        assertEquals("林静 13900000003 普通会员 白云大道20号", shown(screen, R.id.editText) + " " + shown(screen, R.id.phonr) + " "
                + shown(screen, R.id.type) + " " + shown(screen, R.id.dizhi));
        assertEquals("海信 65英寸4K电视 4199.00 4299.00", text(line, R.id.name) + " " + text(line, R.id.yanse) + " " + text(line, R.id.ps));
        // The jiedai tap is made only after isp has reached 0.
        waitFor(() -> screen.isp == 0);
        screen.findViewById(R.id.jiedai).performClick();
        // The survey is started with the same reception id as "rid".
        assertEquals("R003", shadowOf(screen).getNextStartedActivity().getStringExtra("rid"));
    }

    private static NoChengjiaoActivity noDeal(String rid) {
        // KehudetailAdapter's "未成交" passes the reception's deal_status, "" when it has none
        NoChengjiaoActivity screen = Robolectric.buildActivity(NoChengjiaoActivity.class,
                new Intent().putExtra("rid", rid).putExtra("deal", "")).setup().get();
        // Waits for all three loads, so the save checks run against filled data.
        waitFor(() -> screen.isp != -1 && screen.data1 != null && screen.yixiangCPlist != null);
        return screen;
    }

    /** Taps the field and the popup's row. */
    private static void choose(Activity screen, int field, int row) {
        screen.findViewById(field).performClick();
        pick(row);
    }

    @Test
    public void noDealFollowUpIsSavedWithReasonOptionsAndGoods() {
        NoChengjiaoActivity screen = fromDetail(R.id.nochengjiao_bt, NoChengjiaoActivity.class);
        waitFor(() -> screen.isp != -1 && screen.data1 != null && screen.yixiangCPlist != null);
        choose(screen, R.id.soucre, 0);
        choose(screen, R.id.guketype, 1);
        choose(screen, R.id.shangpintype, 1);
        choose(screen, R.id.vip, 0);
        choose(screen, R.id.shangjia_beizhu_et, 0); // 价格偏高 竞品更便宜 电商平台 first, then another first level
        ((ListView) popup().getContentView().findViewById(R.id.menulist1)).performItemClick(null, 0, 0);
        ((ListView) popup().getContentView().findViewById(R.id.menulist2)).performItemClick(null, 0, 0);
        // A second pass chooses another first level; the shown reason ends as this later choice,
        // so it replaces the first.
        choose(screen, R.id.shangjia_beizhu_et, 2);
        ((ListView) popup().getContentView().findViewById(R.id.menulist1)).performItemClick(null, 0, 0);
        assertEquals("自然进店 老客户 冰箱 价格原因 还在比较", shown(screen, R.id.soucre) + " " + shown(screen, R.id.guketype) + " "
                + shown(screen, R.id.shangpintype) + " " + shown(screen, R.id.vip) + " " + shown(screen, R.id.shangjia_beizhu_et));
        screen.findViewById(R.id.bianji).performClick();
        NoDealEditActivity editor = next(screen, NoDealEditActivity.class);
        FollowUpTest.addGoods(editor, "G003", "海尔 470升多门冰箱 BCD-470");
        editor.findViewById(R.id.queding).performClick();
        // The editor's result is handed back to the no-deal screen, whose goods grid then shows
        // the expected price 2400 typed in addGoods.
        shadowOf(screen).receiveResult(new Intent(screen, NoDealEditActivity.class), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("2400", text(row(screen, R.id.gridviewOne, 0), R.id.qwj));
        // Saving finishes the screen with RESULT_OK.
        assertEquals("保存成功", toastAfter(() -> screen.findViewById(R.id.right_tv).performClick()));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void saveNeedsGoodsAndThenEveryOption() {
        // R005 has no goods, so the goods check comes before any option check.
        assertEquals("商品没有添加", toastAfter(() -> noDeal("R005").findViewById(R.id.right_tv).performClick()));
        NoChengjiaoActivity withGoods = noDeal("R002");
        // R002's goods row is awaited so that the later refusals come from the options alone.
        row(withGoods, R.id.gridviewOne, 0);
        // The options are checked in a fixed order (source, customer type, goods type, no-deal
        // type); each choice moves the refusal on to the next one.
        assertEquals("顾客来源未选", toastAfter(() -> withGoods.findViewById(R.id.right_tv).performClick()));
        choose(withGoods, R.id.soucre, 0);
        assertEquals("顾客类型未选", toastAfter(() -> withGoods.findViewById(R.id.right_tv).performClick()));
        choose(withGoods, R.id.guketype, 1);
        assertEquals("商品类型未选", toastAfter(() -> withGoods.findViewById(R.id.right_tv).performClick()));
        choose(withGoods, R.id.shangpintype, 1);
        assertEquals("未成交类型未选", toastAfter(() -> withGoods.findViewById(R.id.right_tv).performClick()));
    }

    /** Taps a filter tab of the pre-sale history and a choice of the popup it opens. */
    private static void filter(HistorykehuActivity history, int tab, int choice) {
        history.findViewById(tab).performClick();
        // Each filter tab opens a popup, and the choice is tapped inside it.
        popup().getContentView().findViewById(choice).performClick();
    }

    @Test
    public void preSaleHistoryFiltersByTimeAndPagesAgainAfterAShortFilter() {
        // no screen opens it; it is started as its manifest entry allows
        HistorykehuActivity history = Robolectric.buildActivity(HistorykehuActivity.class).setup().get();
        ListView orders = history.findViewById(R.id.lv);
        waitFor(() -> rows(orders) == 2); // unpaid: PS1003, PS1002
        // Widening the weidu filter raises the count from 2 to 4.
        filter(history, R.id.weidu, R.id.rb3);
        waitFor(() -> rows(orders) == 4);
        filter(history, R.id.shijian, R.id.rb3); // 七天内: PS1001 and PS1004 are older
        waitFor(() -> rows(orders) == 2);
        // The all-time filter then counts 15 orders, so the first page shows 10 rows.
        TestApp.pickupOrders(11);
        filter(history, R.id.shijian, R.id.rb1); // 全部: 15 orders, one page
        waitFor(() -> rows(orders) == 10);
        // Scrolling to the end loads the next page, which brings the list to all 15 rows.
        TestApp.scrollToEnd(orders);
        waitFor(() -> rows(orders) == 15);
    }
}
