/*
 * Tests the customer detail KehuActivity reached from the home tab's 目标客户 page, using the
 * ClientJobsTest helpers tab, page, view, confirm and settled. detail() taps a row and waits until
 * the customer bean has loaded; field() reads the detail's texts through view(). The edits (name
 * through the keyboard's send action, phone, remark and card type) are checked by their toasts and
 * then by opening the detail again from the tab. The second test follows the detail's sub-screens
 * and hands each result back with receiveResult, because Robolectric does not return results
 * between activities on its own.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.confirm;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.page;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.settled;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.tab;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.text;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.toastAfter;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.clientmanage.fragment.HistoryActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.JieDaiLookActivity;
import com.dorrivex.ssdq_employee.index.yuluxiaoshoudan.SelectAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** C8-C15: a customer's detail, opened from the home tab's 目标客户 list, and what is edited there. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTest {

    /** Taps row `row` of the home tab's 目标客户 page and waits for the detail it opens. */
    static KehuActivity detail(View tab, int row) {
        ListView target = page(tab, 2);
        // The adapter counts one item beyond the two customer rows, so the wait is for a count of
        // 3.
        waitFor(() -> target.getAdapter().getCount() == 2 + 1);
        shadowOf(target).performItemClick(row);
        // The detail is started from the activity that hosts the tab view.
        KehuActivity detail = next((Activity) tab.getContext(), KehuActivity.class);
        waitFor(() -> detail.customerBean != null);
        return detail;
    }

    static String field(Activity a, int id) {
        return text(view(a), id);
    }

    static String send(KehuActivity detail, String name) {
        ((EditText) detail.findViewById(R.id.name)).setText(name);
        // The name is saved through the editor's send action rather than a button, so
        // onEditorAction is called with IME_ACTION_SEND.
        return toastAfter(() -> ((EditText) detail.findViewById(R.id.name)).onEditorAction(EditorInfo.IME_ACTION_SEND));
    }

    static String savePhone(KehuActivity detail, String phone) {
        ((EditText) detail.findViewById(R.id.phone)).setText(phone);
        return toastAfter(() -> detail.findViewById(R.id.savePhone).performClick());
    }

    @Test
    public void detailShowsTheCustomerAndKeepsNamePhoneRemarkAndCard() {
        View tab = tab(TestApp.SALES, "首页");
        KehuActivity detail = detail(tab, 1);
        assertEquals("刘芳（老客户） 13900000001 银卡会员", field(detail, R.id.name) + " " + field(detail, R.id.phone) + " " + field(detail, R.id.type));
        waitFor(() -> view(detail).findViewById(R.id.r_id) != null);
        assertEquals("R001 接待中", field(detail, R.id.r_id) + " " + field(detail, R.id.reception_status));
        view(detail).findViewById(R.id.check_bt).performClick();
        next(detail, JieDaiLookActivity.class);
        // An ACTION_DOWN touch (action 0) at (1,1) on editHolder puts the name into edit mode,
        // where it shows without its bracketed suffix.
        detail.findViewById(R.id.editHolder).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals("刘芳", field(detail, R.id.name));
        // A blank name is refused, and a changed name is saved.
        assertEquals("用户名不能为空", send(detail, " "));
        assertEquals("保存成功", send(detail, "刘芳芳"));
        assertEquals("电话格式不正确", savePhone(detail, "12345"));
        // A well-formed number can still be refused by the save, which shows 保存失败; a third number
        // is accepted.
        assertEquals("保存失败", savePhone(detail, "13900000002"));
        assertEquals("保存成功", savePhone(detail, "13700000001"));
        detail.findViewById(R.id.repairRemark).performClick();
        // The remark dialog is confirmed with VIP, and the name then shows it in ASCII brackets.
        confirm("VIP");
        waitFor(() -> field(detail, R.id.name).equals("刘芳芳(VIP)"));
        detail.findViewById(R.id.type).performClick();
        ListView cards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menulist);
        // The third entry of the card-type popup is chosen and saved.
        assertEquals("客户类型保存成功", toastAfter(() -> shadowOf(cards).performItemClick(2)));
        KehuActivity again = detail(tab, 1);
        // Opened again, the detail shows every edit, with the remark in full-width brackets.
        assertEquals("刘芳芳（VIP） 13700000001 金卡会员", field(again, R.id.name) + " " + field(again, R.id.phone) + " " + field(again, R.id.type));
    }

    /** Hands the screen's result back to the detail that opened it, as the return to it does. */
    static void back(KehuActivity detail, Activity screen) {
        // Delivers the screen's result code and intent to the detail, as returning to it would.
        shadowOf(detail).receiveResult(new Intent(detail, screen.getClass()), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void importedOrderAddressAndConversionReloadTheDetail() {
        KehuActivity detail = detail(tab(TestApp.SALES, "首页"), 0);
        detail.findViewById(R.id.daoru).performClick();
        HistoryActivity orders = next(detail, HistoryActivity.class);
        ListView rows = orders.findViewById(R.id.lv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 + 1);
        // Import with no order selected is refused.
        assertEquals("未选择销售单", toastAfter(() -> orders.findViewById(R.id.right_tv).performClick()));
        shadowOf(rows).performItemClick(0);
        orders.findViewById(R.id.all).performClick();
        ListView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menulist);
        // The filter row's view is taken from the adapter and its alld view clicked, which selects
        // the second kind of order.
        kinds.getAdapter().getView(1, null, kinds).findViewById(R.id.alld).performClick();
        settled();
        // The filter drops the earlier selection, so import is refused again.
        assertEquals("未选择销售单", toastAfter(() -> orders.findViewById(R.id.right_tv).performClick()));
        waitFor(() -> rows.getAdapter().getCount() == 1 + 1);
        // The order id is kept so it can be compared with the number the detail shows after the
        // import.
        String order = text(rows.getChildAt(0), R.id.order_id);
        shadowOf(rows).performItemClick(0);
        assertEquals("导入成功", toastAfter(() -> orders.findViewById(R.id.right_tv).performClick()));
        back(detail, orders);
        // After the import, daoru is hidden and the imported number shows in yuludanhao.
        waitFor(() -> detail.findViewById(R.id.daoru).getVisibility() == View.GONE);
        waitFor(() -> view(detail).findViewById(R.id.yuludanhao) != null);
        assertEquals(order, field(detail, R.id.yuludanhao));

        detail.findViewById(R.id.wanshandizhi).performClick();
        WanshanAddress address = next(detail, WanshanAddress.class);
        ((EditText) address.findViewById(R.id.detailaddr)).setText("");
        // An empty street address is refused before the area is chosen.
        assertEquals("详细地址必须填喔", toastAfter(() -> address.findViewById(R.id.save).performClick()));
        address.findViewById(R.id.diqu).performClick();
        // The area picker is built from the intent the address screen started; the window-focus
        // change brings up the popup whose retry loads the areas.
        SelectAddress area = Robolectric.buildActivity(SelectAddress.class, shadowOf(address).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.retry).performClick();
        ((ListView) area.findViewById(R.id.lvvv)).performItemClick(null, 0, 0);
        shadowOf(address).receiveResult(new Intent(address, SelectAddress.class), shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        ((EditText) address.findViewById(R.id.detailaddr)).setText("天河北路1号");
        assertEquals("地址保存成功", toastAfter(() -> address.findViewById(R.id.save).performClick()));
        back(detail, address);
        waitFor(() -> field(detail, R.id.dz).endsWith("天河北路1号"));
        // The saved address starts with the nine characters of the area picked and ends with the
        // typed street.
        assertEquals("广东省广州市天河区", field(detail, R.id.dz).substring(0, 9));

        detail.findViewById(R.id.right_tv).performClick();
        // The menu's change_chengjiao entry asks for confirmation, and confirm(null) accepts it
        // without input.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.change_chengjiao).performClick();
        assertEquals("确定将此用户转换成交客户？", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.message));
        assertEquals("客户类型已修改", toastAfter(() -> confirm(null)));
        // The deal screen opened afterwards receives the detail's rec_id as its "rid".
        assertEquals(detail.getIntent().getStringExtra("rec_id"), next(detail, ChengjiaoActivity.class).getIntent().getStringExtra("rid"));
    }
}
