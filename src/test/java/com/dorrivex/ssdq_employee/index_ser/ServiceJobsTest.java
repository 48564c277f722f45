/*
 * Drives the service employee's order screens end to end. tab() signs in and picks a main tab, and
 * myOrders() and openOrder() go from the me tab to the order list and into one order's charge
 * sheet. Each step waits for answers that arrive after the tap. Screens started by a tap are built
 * by hand from the recorded intent, and their results are delivered to the earlier screen with
 * receiveResult. The totals checked rest on SV1001: one part at 320 plus 空调电容 at two of 28 makes
 * ￥376.00.
 */
package com.dorrivex.ssdq_employee.index_ser;

import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E2–E9: the service employee's orders, charge sheet, parts, payment and progress, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Both text helpers cast the found view to TextView, so an id that is not a text view throws
     * ClassCastException, and an id that is not found throws NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list of the order page i (0 待完成, 1 已完成), once its first answer is in. */
    static ListView page(FragmentManager pages, int i) {
        // Each page fragment's view holds its own lvv list.
        ListView lv = pages.getFragments().get(i).getView().findViewById(R.id.lvv);
        // A count above one means at least one order besides the last position, which is never
        // read as an order here.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        return lv;
    }

    /** Taps the row showing the order id and returns the started screen's intent. */
    static Intent tapOrder(FragmentActivity a, ListView lv, String id) {
        // The loop skips the last position, and getView builds each row to read its number without
        // needing it laid out.
        for (int i = 0; i < lv.getAdapter().getCount() - 1; i++) {
            if (text(lv.getAdapter().getView(i, null, lv), R.id.ser_num).equals(id)) {
                // Every matching row is clicked, not only the first. With no match nothing starts
                // and the returned intent is null.
                lv.performItemClick(null, i, 0);
            }
        }
        return shadowOf(a).getNextStartedActivity();
    }

    /** Signs the service employee in and taps the main screen's tab of that title. */
    static MainActivity tab(String title) {
        MainActivity main = signIn(TestApp.SERVICE);
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // contentEquals compares against the button's text, which is a CharSequence and need
            // not be a String.
            if (title.contentEquals(((RadioButton) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        return main;
    }

    /** 我的服务单, from the me tab. */
    static MyFuwu myOrders() {
        MainActivity main = tab("我的");
        // The me tab's content appears only after the tab switch, so the poll waits for dd_tv
        // before tapping it.
        waitFor(() -> main.findViewById(R.id.dd_tv) != null);
        main.findViewById(R.id.dd_tv).performClick();
        return TestApp.next(main, MyFuwu.class);
    }

    /** Opens the order's charge sheet from the 待完成 page of 我的服务单. */
    static DingDanDetail openOrder(String id) {
        MyFuwu my = myOrders();
        DingDanDetail d = Robolectric.buildActivity(DingDanDetail.class, tapOrder(my, page(my.getSupportFragmentManager(), 0), id)).setup().get();
        // This waits until the sheet shows this order's id, so callers read filled views.
        waitFor(() -> text(d, R.id.fuwu_id).equals(id));
        return d;
    }

    /** Types into the one-field dialog (BeizhuAlertDialog) now showing and confirms. */
    static void typeInDialog(String value) {
        // Only the latest dialog is used, so a one-field dialog must have just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(value);
        dialog.findViewById(R.id.retry).performClick();
    }

    /** Taps the screen's scan icon, has the scanner read the code and hands its result back. */
    static void scan(Activity from, String code) {
        from.findViewById(R.id.right_iv).performClick();
        // Robolectric records the scanner's intent without starting it, so the scanner is built
        // from it.
        Intent scanIntent = shadowOf(from).getNextStartedActivity();
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, scanIntent).setup().get();
        View scanner = scan.getWindow().getDecorView();
        // The capture fragment's views come up later, so the poll waits for the input tagged
        // TAG_INPUT.
        waitFor(() -> scanner.findViewWithTag(CaptureFragment.TAG_INPUT) != null);
        ((EditText) scanner.findViewWithTag(CaptureFragment.TAG_INPUT)).setText(code);
        // Tapping the view tagged TAG_SCAN with the typed text set is what gives the scanner the
        // result handed back below.
        scanner.findViewWithTag(CaptureFragment.TAG_SCAN).performClick();
        // The result goes to the screen that started the scan, with the scanner's own intent as
        // the request.
        shadowOf(from).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** The row at position i, scrolled into view. */
    static View row(ListView lv, int i) {
        // setSelection only has an effect once the list has built rows.
        waitFor(() -> lv.getChildCount() > 0);
        lv.setSelection(i);
        waitFor(() -> i >= lv.getFirstVisiblePosition() && i <= lv.getLastVisiblePosition());
        // Children are numbered from the first visible position, so for example position 5 with
        // first visible 3 is child 2.
        return lv.getChildAt(i - lv.getFirstVisiblePosition());
    }

    @Test
    public void e2MyOrdersListsOpenAndDoneOrdersAndOpensOne() {
        MyFuwu my = myOrders();
        assertEquals("我的服务单", text(my, R.id.title_tv));
        ListView open = page(my.getSupportFragmentManager(), 0);
        assertEquals(3, open.getAdapter().getCount() - 1);
        View first = open.getAdapter().getView(0, null, open);
        assertEquals("SV1002 已接单 黄伟", text(first, R.id.ser_num) + " " + text(first, R.id.stutas) + " " + text(first, R.id.gukename));
        // SV201 is on the 已完成 page, and opening it passes mLayoutType 2. The default of -1 would
        // mean the extra is absent.
        Intent detail = tapOrder(my, page(my.getSupportFragmentManager(), 1), "SV201");
        assertEquals(DingDanDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("mLayoutType", -1));
    }

    @Test
    public void e3ChargeSheetOfARepairAndOfAnInstallOrder() {
        DingDanDetail repair = openOrder("SV1001");
        assertEquals("服务中 ￥376.00 不制冷", text(repair, R.id.stua) + " " + text(repair, R.id.sum12) + " " + text(repair, R.id.guzhang));
        // Row 1 is 空调电容, two at 28, making 56.00.
        View part = row(repair.findViewById(R.id.lv123), 1);
        assertEquals("空调电容 X2 56.00", text(part, R.id.name12) + " " + text(part, R.id.count12) + " " + text(part, R.id.cailiao12));
        DingDanDetail install = openOrder("SV1002");
        assertEquals(View.VISIBLE, install.findViewById(R.id.installLayout).getVisibility());
        assertEquals("已接单 新机安装 VIP0002", text(install, R.id.stua) + " " + text(install, R.id.miaoshu) + " " + text(install, R.id.vip_num));
    }

    @Test
    public void e4CallingTheCustomerOpensTheDialler() {
        DingDanDetail d = openOrder("SV1001");
        // The phone tap first shows a dialog with the number, and only its call button starts the
        // dialler.
        d.findViewById(R.id.c_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13900000001", ((TextView) dialog.findViewById(R.id.phone_message)).getText().toString());
        dialog.findViewById(R.id.phone_call).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the tel: URI and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void e5QuantityChangeToTwoDecimalsReloadsTheTotalAndThreeAreRefused() {
        DingDanDetail d = openOrder("SV1001");
        row(d.findViewById(R.id.lv123), 1).findViewById(R.id.edite12).performClick();
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
        // With "1.23" in the field and the cursor at 4, the end, appending 4 would give "1.234".
        // The field refuses it, shows a toast and keeps "1.23".
        field.setText("1.23");
        field.setSelection(4);
        field.append("4");
        assertEquals("您输入的数字保留在小数点后两位", ShadowToast.getTextOfLatestToast());
        assertEquals("1.23", field.getText().toString());
        // The field is emptied before typeInDialog sets the new value.
        field.getText().clear();
        typeInDialog("1.5"); // parts sold by length
        // Part 1 at 28 each: 1.5 × 28 = 42, and 320 + 42 = 362.
        waitFor(() -> text(d, R.id.sum12).equals("￥362.00"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("X1.5", text(row(d.findViewById(R.id.lv123), 1), R.id.count12));
    }

    @Test
    public void e6DeletingPartsTakesThemOffTheTotal() {
        DingDanDetail d = openOrder("SV1001");
        ListView lv = d.findViewById(R.id.lv123);
        // A long click on row 0, the 320 part, asks for confirmation before deleting it.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("真的要删除？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.retry).performClick();
        // 376 − 320 leaves ￥56.00 and one row.
        waitFor(() -> text(d, R.id.sum12).equals("￥56.00"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lv.getAdapter().getCount());
        // Deleting the last part leaves the total shown as ￥0, without decimals.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.retry).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 0);
        assertEquals("￥0", text(d, R.id.sum12));
    }

    @Test
    public void e7TwoPartsFoundByNumberAndNameAreAdded() {
        DingDanDetail d = openOrder("SV1001");
        d.findViewById(R.id.zengjia1).performClick();
        Intent add = shadowOf(d).getNextStartedActivity();
        FuwuDingdan1 parts = Robolectric.buildActivity(FuwuDingdan1.class, add).setup().get();
        ListView lv = parts.findViewById(R.id.lvv);
        // Seven parts are listed before any search.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 7);
        EditText search = parts.findViewById(R.id.sousuo_et);
        // The search field is made the current focus before the Enter key is sent to it.
        shadowOf(parts).setCurrentFocus(search);
        search.setText("3002");
        // Enter runs the search, and "3002" matches three parts by number.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> lv.getAdapter().getCount() == 3);
        assertEquals("冰箱压缩机 300201", text(row(lv, 0), R.id.name12) + " " + text(row(lv, 0), R.id.line112));
        // clear resets the search before searching by name.
        parts.findViewById(R.id.clear).performClick();
        search.setText("空调");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> lv.getAdapter().getCount() == 5);
        // Ticking rows 0 and 2 updates the count and sum at the bottom to 2 parts and 60.00.
        row(lv, 0).findViewById(R.id.ktcb12).performClick();
        row(lv, 2).findViewById(R.id.ktcb12).performClick();
        assertEquals("2 60.00", text(parts, R.id.sl) + " " + text(parts, R.id.sum));
        parts.findViewById(R.id.xuanhao).performClick();
        waitFor(parts::isFinishing);
        // The total becomes 376 + 60 = 436, and the sheet now lists 2 + 2 = 4 parts.
        shadowOf(d).receiveResult(add, shadowOf(parts).getResultCode(), shadowOf(parts).getResultIntent());
        waitFor(() -> text(d, R.id.sum12).equals("￥436.00"));
        assertEquals(4, ((ListView) d.findViewById(R.id.lv123)).getAdapter().getCount());
    }

    @Test
    public void e8PaymentShowsTheQrCodeAndTakesCash() {
        DingDanDetail d = openOrder("SV1001");
        d.findViewById(R.id.jiesuandd).performClick();
        Intent payIntent = shadowOf(d).getNextStartedActivity();
        // The controller is kept so the pay screen can be paused and stopped after it finishes.
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, payIntent).setup();
        PayActivity pay = controller.get();
        assertNotNull(((BitmapDrawable) ((ImageView) pay.findViewById(R.id.erweima)).getDrawable()).getBitmap());
        // The confirm button's text carries a number in brackets.
        assertEquals("￥376.00 SV1001 确认(3.0)", text(pay, R.id.sum) + " " + text(pay, R.id.sid) + " " + text(pay, R.id.tv_confirm));
        pay.findViewById(R.id.zfb).performClick();
        ((EditText) pay.findViewById(R.id.remark)).setText("现金");
        // With zfb tapped and the remark 现金, jiesuan takes payment of the full 376.00 that the
        // toast reports.
        pay.findViewById(R.id.jiesuan).performClick();
        waitFor(pay::isFinishing);
        controller.pause().stop();
        assertEquals("收银成功，金额376.00元", ShadowToast.getTextOfLatestToast());
        // Only the result code goes back, and the data intent is null.
        shadowOf(d).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        waitFor(() -> text(d, R.id.stua).equals("已收银"));
        // Once the order is paid, the add button is gone and a long click on a part returns false,
        // so no delete dialog opens.
        assertEquals(View.GONE, d.findViewById(R.id.zengjia1).getVisibility());
        ListView lv = d.findViewById(R.id.lv123);
        assertFalse(lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0));
    }

    @Test
    public void e9ProgressOfARepairAndOfAnInstallOrder() {
        DingDanDetail repair = openOrder("SV1001");
        repair.findViewById(R.id.chaxun).performClick();
        // A repair order's progress opens FazFuwuJindu, and an install order's below opens
        // FuwuJindu.
        FazFuwuJindu faz = TestApp.next(repair, FazFuwuJindu.class);
        assertEquals("刘芳 13900000001", text(faz, R.id.mingzi) + " " + text(faz, R.id.haoma));
        assertTrue(((CompoundButton) faz.findViewById(R.id.mRadioButton_2)).isChecked());
        // SV1001 has two progress steps.
        assertEquals(2, ((GridView) faz.findViewById(R.id.jdlv)).getAdapter().getCount());
        DingDanDetail install = openOrder("SV1002");
        install.findViewById(R.id.chaxun).performClick();
        FuwuJindu jindu = TestApp.next(install, FuwuJindu.class);
        assertEquals("黄伟 广州市越秀区北京路8号 下午安装", text(jindu, R.id.mingzi) + " " + text(jindu, R.id.dizhi) + " " + text(jindu, R.id.wenti));
        // The install order shows the same text for its send time and its install time.
        assertEquals(text(jindu, R.id.sendtime), text(jindu, R.id.anzhuangtime));
        assertEquals(false, ((CompoundButton) jindu.findViewById(R.id.mRadioButton_2)).isChecked());
        View step = ((GridView) jindu.findViewById(R.id.jdlv)).getAdapter().getView(0, null, null);
        assertEquals("已接单 王建国", text(step, R.id.jd_info) + " " + text(step, R.id.jd_operator));
        // MyFWNoPay is started with no order, and its progress button opens FuwuJindu, which is
        // already finishing.
        MyFWNoPay noOrder = Robolectric.setupActivity(MyFWNoPay.class);
        noOrder.findViewById(R.id.jindu).performClick();
        assertTrue(TestApp.next(noOrder, FuwuJindu.class).isFinishing());
    }
}
