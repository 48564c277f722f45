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
import com.dorrivex.ssdq_employee.clientmanage.fragment.JieDaiLookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** C8-C15: a customer's detail, opened from the home tab's 目标客户 list, and what is edited there. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTest {

    /** Taps row `row` of the home tab's 目标客户 page and waits for the detail it opens. */
    static KehuActivity detail(View tab, int row) {
        ListView target = page(tab, 2);
        waitFor(() -> target.getAdapter().getCount() == 2 + 1);
        shadowOf(target).performItemClick(row);
        KehuActivity detail = next((Activity) tab.getContext(), KehuActivity.class);
        waitFor(() -> detail.customerBean != null);
        return detail;
    }

    static String field(Activity a, int id) {
        return text(view(a), id);
    }

    static String send(KehuActivity detail, String name) {
        ((EditText) detail.findViewById(R.id.name)).setText(name);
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
        detail.findViewById(R.id.editHolder).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals("刘芳", field(detail, R.id.name));
        assertEquals("用户名不能为空", send(detail, " "));
        assertEquals("保存成功", send(detail, "刘芳芳"));
        assertEquals("电话格式不正确", savePhone(detail, "12345"));
        assertEquals("保存失败", savePhone(detail, "13900000002"));
        assertEquals("保存成功", savePhone(detail, "13700000001"));
        detail.findViewById(R.id.repairRemark).performClick();
        confirm("VIP");
        waitFor(() -> field(detail, R.id.name).equals("刘芳芳(VIP)"));
        detail.findViewById(R.id.type).performClick();
        ListView cards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menulist);
        assertEquals("客户类型保存成功", toastAfter(() -> shadowOf(cards).performItemClick(2)));
        KehuActivity again = detail(tab, 1);
        assertEquals("刘芳芳（VIP） 13700000001 金卡会员", field(again, R.id.name) + " " + field(again, R.id.phone) + " " + field(again, R.id.type));
    }
}
