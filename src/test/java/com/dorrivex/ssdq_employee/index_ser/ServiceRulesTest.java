/*
 * Robolectric tests that open service orders through ServiceJobsTest's helpers, press buttons on
 * DingDanDetail, FuwuDingdan1 and PayActivity, and check the alert, toast, list rows or activity
 * result that each press leads to. Dialogs and popups are read back as the latest one Robolectric
 * saw, so each check has to come right after the click that raised it and before another dialog
 * opens. List contents arrive asynchronously, so each step polls with TestApp.waitFor for an
 * adapter count or a first-row value instead of asserting at once. partsOf opens the parts list
 * from an order, and tapCell, filter and pickType then act on that open list.
 */
package com.dorrivex.ssdq_employee.index_ser;

import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.index_ser.ServiceJobsTest.openOrder;
import static com.dorrivex.ssdq_employee.index_ser.ServiceJobsTest.row;
import static com.dorrivex.ssdq_employee.index_ser.ServiceJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules and error paths: charge-sheet refusals, the parts list's sorts, filters and scan, payment seen by polling. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {

    /**
     * Reads whichever AlertDialog was shown last, so if the expected dialog never opened, an older
     * dialog from an earlier click would be read instead.
     */
    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Checks three cases: an order with no charge items (SV1002) alerts on checkout; an
     * already-paid order (SV1003) shows its paid status, hides edite12 in its first charge row and
     * alerts again on checkout; a finished order from page 1 of MyFuwu hides add_layout and
     * p_layout and disables c_phone.
     */
    @Test
    public void chargeSheetRefusesPaymentWithoutPartsOrOnceYouPaidAndLocksDoneOrders() {
        DingDanDetail empty = openOrder("SV1002");
        empty.findViewById(R.id.jiesuandd).performClick();
        assertEquals("请先添加收费项目", alert());
        DingDanDetail paid = openOrder("SV1003");
        assertEquals("已收银", text(paid, R.id.stua));
        assertEquals(View.GONE, row(paid.findViewById(R.id.lv123), 0).findViewById(R.id.edite12).getVisibility());
        paid.findViewById(R.id.jiesuandd).performClick();
        assertEquals("已经支付", alert());
        MyFuwu my = ServiceJobsTest.myOrders();
        Intent doneIntent = ServiceJobsTest.tapOrder(my, ServiceJobsTest.page(my.getSupportFragmentManager(), 1), "SV201");
        DingDanDetail done = Robolectric.buildActivity(DingDanDetail.class, doneIntent).setup().get();
        // The visibility asserts below only mean something once the screen shows SV201's data, so
        // the test waits for the id to appear first.
        waitFor(() -> text(done, R.id.fuwu_id).equals("SV201"));
        assertEquals(View.GONE, done.findViewById(R.id.add_layout).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.p_layout).getVisibility());
        assertEquals(false, done.findViewById(R.id.c_phone).isEnabled());
    }

    /**
     * Clicks zengjia1, builds FuwuDingdan1 from the intent the detail screen just started, and
     * returns only after the adapter reports 7 items, so callers start from a loaded first page.
     */
    private static FuwuDingdan1 partsOf(DingDanDetail d) {
        d.findViewById(R.id.zengjia1).performClick();
        FuwuDingdan1 parts = Robolectric.buildActivity(FuwuDingdan1.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ListView lv = parts.findViewById(R.id.lvv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 7);
        return parts;
    }

    /** Taps the filter popup's cell i of grid gridId. */
    private static void tapCell(int gridId, int i) {
        // The popup is taken from the application shadow's latest PopupWindow, so the filter popup
        // must already be open. The wait is needed because getChildAt(i) returns null until the
        // grid has laid out at least i+1 children.
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(gridId);
        waitFor(() -> grid.getChildCount() > i);
        grid.getChildAt(i).findViewById(R.id.tiyan).performClick();
    }

    @Test
    public void partsSortByPriceBothWaysAndFilterByBrandAndCategory() {
        FuwuDingdan1 parts = partsOf(openOrder("SV1001"));
        ListView lv = parts.findViewById(R.id.lvv);
        // The first press on rb3ly puts the highest price (680.00) first, and the second press
        // reverses the order so 15.00 leads.
        parts.findViewById(R.id.rb3ly).performClick();
        waitFor(() -> text(row(lv, 0), R.id.ps12).equals("680.00"));
        parts.findViewById(R.id.rb3ly).performClick();
        waitFor(() -> text(row(lv, 0), R.id.ps12).equals("15.00"));
        parts.findViewById(R.id.rb4ly).performClick();
        tapCell(R.id.gridViewBrand, 1);
        // Keeps this content view for the second filter pass below, which relies on rb4ly
        // reopening the same popup view.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Brand cell 1 plus confirm leaves two rows.
        filter(popup, R.id.sure_bt, 2);
        assertEquals("空调排水管", text(row(lv, 0), R.id.name12));
        parts.findViewById(R.id.rb4ly).performClick();
        // reset is pressed before a category is chosen so the earlier brand pick does not narrow
        // the second result. Picking gridviewOne cell 1 should fill gridviewTwo with two entries,
        // and its cell 1 leaves one row.
        popup.findViewById(R.id.reset).performClick();
        tapCell(R.id.gridviewOne, 1);
        assertEquals(2, ((GridView) popup.findViewById(R.id.gridviewTwo)).getAdapter().getCount());
        tapCell(R.id.gridviewTwo, 1);
        filter(popup, R.id.sure_bt, 1);
        assertEquals("冰箱门封条", text(row(lv, 0), R.id.name12));
    }

    /**
     * Clicks the popup's confirm button, then waits on the list of the activity that owns the
     * popup. The adapter holds one item more than the expected rows, so count 2 waits for 3 items.
     */
    private static void filter(View popup, int button, int count) {
        popup.findViewById(button).performClick();
        ListView lv = ((Activity) popup.getContext()).findViewById(R.id.lvv);
        waitFor(() -> lv.getAdapter().getCount() == count + 1);
    }

    /** Picks item which (0 维修单, 1 安装单, 2 全部) of the type dialog and waits for count rows. */
    private static void pickType(FuwuDingdan1 parts, int which, int count) {
        parts.findViewById(R.id.typeFilter).performClick();
        // Selects entry `which` by clicking the dialog's list, passing the same number as both
        // position and id.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, which, which);
        ListView lv = parts.findViewById(R.id.lvv);
        waitFor(() -> lv.getAdapter().getCount() == count + 1);
    }

    @Test
    public void aSortOrTypeAfterTheNextPageStartsAtPageOneAndANumberSearchDropsTheName() {
        FuwuDingdan1 parts = partsOf(openOrder("SV1001"));
        ListView lv = parts.findViewById(R.id.lvv);
        // Shows all types: 10 rows, 11 items.
        pickType(parts, 2, 10);
        // Scrolling to the end loads the next page, so the count grows from 11 to 13.
        TestApp.scrollToEnd(lv);
        waitFor(() -> lv.getAdapter().getCount() == 13);
        // Sorting by price after that second page must drop back to 11 items, which is page one
        // only, with 680.00 first.
        parts.findViewById(R.id.rb3ly).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 11);
        // Builds a fresh view for adapter item 0 rather than reading an on-screen child, which may
        // still hold the row from before the reload.
        assertEquals("680.00", text(lv.getAdapter().getView(0, null, lv), R.id.ps12));
        TestApp.scrollToEnd(lv);
        waitFor(() -> lv.getAdapter().getCount() == 13);
        // A type pick after the next page must also restart at page one: 6 rows, so 7 items.
        pickType(parts, 0, 6);
        EditText search = parts.findViewById(R.id.sousuo_et);
        shadowOf(parts).setCurrentFocus(search);
        search.setText("冰箱");
        // Only a key-down Enter is sent, and that alone has to trigger the search. The name search
        // leaves 2 rows.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> lv.getAdapter().getCount() == 3);
        // The number search gives 4 rows, more than the name search left. That only holds if the
        // number replaces the name instead of narrowing it.
        search.setText("3001");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> lv.getAdapter().getCount() == 5);
    }

    @Test
    public void aScannedPartCodeIsSearchedAndNothingTickedIsRefused() {
        FuwuDingdan1 parts = partsOf(openOrder("SV1001"));
        // With nothing ticked, xuanhao must be refused with an alert before any scan happens.
        parts.findViewById(R.id.xuanhao).performClick();
        assertEquals("请选择部件", alert());
        // The scanned text carries code=300202. The test expects that code in the search box and a
        // one-row result, which is 2 items.
        ServiceJobsTest.scan(parts, "http://ssdq.example/q?type=part&code=300202");
        ListView lv = parts.findViewById(R.id.lvv);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("300202 冰箱门封条", text(parts, R.id.sousuo_et) + " " + text(row(lv, 0), R.id.name12));
    }

    @Test
    public void payScreenSeesTheOrderPaidElsewhereAndWantsAPaymentWayForCash() throws Exception {
        DingDanDetail d = openOrder("SV1001");
        // PayActivity is built from the intent that the checkout click started, so that click must
        // come first.
        d.findViewById(R.id.jiesuandd).performClick();
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, shadowOf(d).getNextStartedActivity()).setup();
        PayActivity pay = controller.get();
        // Pressing jiesuan before any payment way is chosen must give a toast and must not finish
        // the screen.
        pay.findViewById(R.id.jiesuan).performClick();
        assertEquals("支付方式未选", ShadowToast.getTextOfLatestToast());
        controller.pause().stop(); // the customer pays in another app, then the screen comes back
        // Pays through HttpHelper directly with a callback that does nothing. PayActivity can then
        // learn of the payment only from its own check after it comes back.
        HttpHelper.partCashPay("SV1001", "顾客扫码", new BaseCallBack() {
            @Override
            public void onSuccess(String message, JSONObject result) {
            }
        });
        controller.restart().resume();
        // Each round runs the main looper's pending work and then sleeps 100 ms, for at most 150
        // rounds (about 15 s). The sleep leaves time for work off the main thread, and idle runs
        // the callbacks it posts. The loop stops as soon as the activity finishes.
        for (int i = 0; i < 150 && !pay.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // If the loop ran out before the activity finished, the success toast and RESULT_OK
        // asserts below fail.
        controller.pause().stop();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }
}
