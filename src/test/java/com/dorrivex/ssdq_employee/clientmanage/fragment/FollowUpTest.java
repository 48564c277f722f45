/*
 * Robolectric tests of the follow-up screens of a reception: the follow-up history, the no-deal
 * record, the intention-goods editor, the closure review list and the closure and follow-up
 * detail. Each test signs in as a sales employee or a supervisor before it opens a screen, because
 * the screens load their data for the role that is signed in. Screens are opened with the
 * reception id as the "rid" extra. The static helpers are shared with SurveyTest and
 * DealScreensTest, and they wait on asynchronous loads through waitFor instead of asserting at
 * once. An assertion often joins several field texts with spaces, so one equality checks them all.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.DealScreensTest.pick;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.DealScreensTest.toastAfter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.bean.IntentList;
import com.dorrivex.ssdq_employee.bean.YixiangCP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C19, C21-C24: the intention-goods editor, closure review, follow-up notes and history, the no-deal record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FollowUpTest {

    /**
     * Runs the activity through Robolectric's setup (create, start, resume, visible), so the loads
     * started by those callbacks have begun when it returns.
     */
    public static <T extends Activity> T open(Class<T> type, String rid) {
        return Robolectric.buildActivity(type, new Intent().putExtra("rid", rid)).setup().get();
    }

    /**
     * Casts to TextView, so the id must name a TextView or a subclass such as EditText or a
     * button; any other view type throws ClassCastException.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so any view in the activity's window can be read.
     */
    public static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Row `row` of the list once the answer has filled it. */
    public static View row(Activity screen, int listId, int row) {
        ViewGroup list = screen.findViewById(listId);
        // getChildCount counts only the rows the ListView has laid out, so a row below the
        // screen's height would never appear; the class runs at h1000dp to get a taller screen.
        waitFor(() -> list.getChildCount() > row);
        return list.getChildAt(row);
    }

    @Test
    public void historyListsEveryFollowUpNewestFirst() {
        signIn(TestApp.SALES);
        GenjinHistory screen = open(GenjinHistory.class, "R001");
        // Row 0 holds the newest follow-up, and row 1 holds the one before it.
        assertEquals("已发送优惠信息", text(row(screen, R.id.lv, 0), R.id.info));
        assertEquals("张晓明", text(row(screen, R.id.lv, 0), R.id.genjinren));
        assertEquals("客户想再比较两款空调", text(row(screen, R.id.lv, 1), R.id.info));
    }

    @Test
    public void noDealRecordShowsTypeReasonsTimeAndGoods() {
        signIn(TestApp.SALES);
        NOchengjiaoDetail screen = open(NOchengjiaoDetail.class, "R002");
        View goods = row(screen, R.id.yxlv, 0), root = screen.getWindow().getDecorView();
        assertEquals("价格原因 价格偏高 竞品更便宜 其他门店 希望送货上门", text(root, R.id.c_type) + " " + text(root, R.id.rea) + " "
                + text(root, R.id.rea1) + " " + text(root, R.id.rea2) + " " + text(root, R.id.xuqiu));
        // Two checks in one: the time text ends with "至" and the xy box is ticked.
        assertTrue(text(root, R.id.time).endsWith("至") && ((CompoundButton) screen.findViewById(R.id.xy)).isChecked());
        assertEquals("海尔 470升多门冰箱 BCD-470 ￥3600 ￥3599.00 ￥3500", text(goods, R.id.name) + " " + text(goods, R.id.qwj) + " "
                + text(goods, R.id.ZDJ) + " " + text(goods, R.id.hfzdj));
        // In this record the ii view of the goods row is hidden.
        assertEquals(View.GONE, goods.findViewById(R.id.ii).getVisibility());
    }

    /**
     * setText fires the field's TextWatchers as typing would; that is how a typed goods number
     * starts its lookup.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Shop S01, its second storage, the goods number typed (its description looked up), 2 of them at 2400 (2350 at a competitor), added. */
    public static void addGoods(NoDealEditActivity screen, String gid, String desc) {
        waitFor(() -> screen.data1 != null && screen.n != null); // shops, storages and goods loaded
        // The shop is picked before the storage; the first shop and its second storage give the
        // S01 / S01K2 pair that the first editor test asserts.
        screen.findViewById(R.id.md).performClick();
        pick(0);
        screen.findViewById(R.id.cangku).performClick();
        pick(1);
        type(screen, R.id.good_id, gid);
        // Add is tapped only after the lookup has answered; with an empty description the add is
        // refused with "商品描述还没填", as the next test shows.
        waitFor(() -> shown(screen, R.id.good_miaoshu).equals(desc));
        // Quantity 2, expected price 2400 and competitor price 2350; after one tap on jia these
        // come back as "3 2400 2350" in the result.
        type(screen, R.id.sl, "2");
        type(screen, R.id.qwjg, "2400");
        type(screen, R.id.cg, "2350");
        screen.findViewById(R.id.adddingdan).performClick();
    }

    @Test
    public void intentionGoodsAreAddedFromShopStorageAndGoodsNumber() {
        signIn(TestApp.SALES);
        // NoChengjiaoActivity's "编辑" for a reception without goods passes only "rid"
        NoDealEditActivity screen = open(NoDealEditActivity.class, "R005");
        addGoods(screen, "G005", "小天鹅 10公斤滚筒洗衣机");
        View goods = row(screen, R.id.ll_qingdan, 0);
        // yj shows the price of the looked-up goods, not the typed 2400.
        assertEquals("￥2599.00", text(goods, R.id.yj));
        assertEquals("S01K2", text(goods, R.id.ck));
        // count shows how many rows the list holds, one after the first add.
        assertEquals("1", shown(screen, R.id.count));
        assertEquals("", shown(screen, R.id.md) + shown(screen, R.id.cangku)); // the next row picks them again
        // jia raises the row's quantity from 2 to 3, and the result read below carries the 3.
        goods.findViewById(R.id.jia).performClick();
        screen.findViewById(R.id.queding).performClick();
        // The result's "list" extra is an IntentList, and its first entry is the row that was just
        // added.
        YixiangCP.DataBean back = ((IntentList) shadowOf(screen).getResultIntent().getSerializableExtra("list")).list.get(0);
        assertEquals("G005 3 2400 2350 S01 S01K2", back.getGid() + " " + back.getQty() + " " + back.getGexpect_price() + " "
                + back.getCg_pirce() + " " + back.out_shid + " " + back.out_stid);
    }

    @Test
    public void goodsNeedAShopAnUnknownNumberIsToldAndTickedRowsAreDeleted() {
        signIn(TestApp.SALES);
        NoDealEditActivity screen = open(NoDealEditActivity.class, "R005");
        // With nothing picked, the shop rule is the first check the add button makes.
        assertEquals("门店还没选", toastAfter(() -> screen.findViewById(R.id.adddingdan).performClick()));
        // An unknown number is reported as soon as it is typed, through the lookup, before any
        // add.
        assertEquals("商品不存在", toastAfter(() -> type(screen, R.id.good_id, "G999")));
        addGoods(screen, "G001", "美的 1.5匹变频空调 KFR-35GW");
        row(screen, R.id.ll_qingdan, 0);
        // Shop and storage are picked again because each add clears them.
        screen.findViewById(R.id.md).performClick();
        pick(0);
        screen.findViewById(R.id.cangku).performClick();
        pick(1);
        assertEquals("商品不存在", toastAfter(() -> type(screen, R.id.good_id, "G999")));
        // The shop check now passes, so the refusal comes from the empty description left by the
        // unknown number G999.
        assertEquals("商品描述还没填", toastAfter(() -> screen.findViewById(R.id.adddingdan).performClick()));
        // del leaves the list empty here, and count follows down to 0.
        screen.findViewById(R.id.del).performClick();
        waitFor(() -> ((ListView) screen.findViewById(R.id.ll_qingdan)).getChildCount() == 0);
        assertEquals("0", shown(screen, R.id.count));
    }

    @Test
    public void supervisorApprovesTheTickedClosureApplication() {
        signIn(TestApp.SUPERVISOR);
        // the client tab's "审核" button (XSDZ/XSZG) opens it without extras
        BanliList screen = Robolectric.setupActivity(BanliList.class);
        View pending = row(screen, R.id.lv, 0);
        assertEquals("R002 办结申请  已在竞争对手购买", text(pending, R.id.dan_num1) + " " + text(pending, R.id.dan_status1) + " "
                + text(pending, R.id.banjietype1));
        // Ticking the first row's ktcb1 box brings count to 1; sure approves only what is ticked.
        pending.findViewById(R.id.ktcb1).performClick();
        assertEquals("1", shown(screen, R.id.count));
        assertEquals("审核成功", toastAfter(() -> screen.findViewById(R.id.sure).performClick()));
        // The list closes itself after a successful approval.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nothingTickedIsRefusedAndAReloadDropsTheSelection() {
        signIn(TestApp.SUPERVISOR);
        // The controller is kept so that pause and resume can be driven later to reload the
        // screen.
        ActivityController<BanliList> controller = Robolectric.buildActivity(BanliList.class).setup();
        BanliList screen = controller.get();
        // Both rows must be laid out before allcheck, otherwise count could be lower than 2.
        row(screen, R.id.lv, 1);
        assertEquals("请先选择", toastAfter(() -> screen.findViewById(R.id.sure).performClick()));
        screen.findViewById(R.id.allcheck).performClick();
        assertEquals("2", shown(screen, R.id.count));
        // Pausing and resuming reloads the list; the selection is dropped, so count returns to 0
        // and sure is refused again.
        controller.pause().resume();
        waitFor(() -> shown(screen, R.id.count).equals("0"));
        assertEquals("请先选择", toastAfter(() -> screen.findViewById(R.id.sure).performClick()));
    }

    @Test
    public void followUpNoteIsAddedBesideTheClosureAndNoDealDetails() {
        signIn(TestApp.SALES);
        // KehudetailAdapter's "跟进记录" opens it with "rid" (and extras it never reads)
        BanjieDetail screen = open(BanjieDetail.class, "R002");
        View root = screen.getWindow().getDecorView();
        // The closure section and the follow-up section become visible separately, so the wait
        // covers both.
        waitFor(() -> root.findViewById(R.id.bj_lay).getVisibility() == View.VISIBLE && root.findViewById(R.id.henjin).getVisibility() == View.VISIBLE);
        assertEquals("已在竞争对手购买 国美电器 已在国美下单", text(root, R.id.bjreason) + " " + text(root, R.id.sj) + " " + text(root, R.id.reason));
        assertEquals("价格原因", text(root, R.id.ctype));
        type(screen, R.id.deal_reason, "客户约了周六来看样机");
        screen.findViewById(R.id.right_tv).performClick();
        // After right_tv saves, the typed note appears in inf with its author in ename.
        waitFor(() -> text(root, R.id.inf).equals("客户约了周六来看样机"));
        assertEquals("张晓明", text(root, R.id.ename));
        // A successful save clears the input field.
        assertEquals("", text(root, R.id.deal_reason));
        // After a save the screen's result is set to RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void emptyNoteIsRefusedAndTheReviewModeApproves() {
        signIn(TestApp.SALES);
        BanjieDetail edit = open(BanjieDetail.class, "R002");
        // all four loads answered before the supervisor signs in
        waitFor(() -> edit.isp != -1 && edit.hos.getVisibility() == View.VISIBLE && edit.henjin.getVisibility() == View.VISIBLE
                && edit.bj_lay.getVisibility() == View.VISIBLE);
        // An empty note is refused before any request is made.
        assertEquals("信息未填噢", toastAfter(() -> edit.findViewById(R.id.right_tv).performClick()));
        signIn(TestApp.SUPERVISOR);
        // BanliList's "查看" opens it with "isEdit" false
        BanjieDetail review = Robolectric.buildActivity(BanjieDetail.class, new Intent().putExtra("rid", "R002").putExtra("isEdit", false)).setup().get();
        // In review mode the note editor is hidden, and banli approves the closure.
        assertEquals(View.GONE, review.findViewById(R.id.editLayout).getVisibility());
        assertEquals("审核成功", toastAfter(() -> review.findViewById(R.id.banli).performClick()));
        assertTrue(review.isFinishing());
    }
}
