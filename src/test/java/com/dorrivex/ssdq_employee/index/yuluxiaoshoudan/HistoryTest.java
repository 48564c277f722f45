/*
 * Robolectric tests for the order list of HistoryActivity. The weidu, all and shijian filters each
 * reload lv, and the tests check them through row counts that waitFor awaits. A custom date range
 * is set with start and end pickers, and an end date before the start is rejected. The second test
 * reaches the history through the DingdanActivity hub after pickupOrders(11), and checks that the
 * list pages to 13 again after a filter that shows only two rows.
 */
package com.dorrivex.ssdq_employee.index.yuluxiaoshoudan;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.pickupOrders;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.index.Ui.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D5: the pre-sale history, its filters and its paging. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Taps a filter tab and one choice of the popup it opens. */
    static void choose(HistoryActivity history, int tab, int choice) {
        history.findViewById(tab).performClick();
        // choice is a view id inside the popup that the tap on tab has just opened.
        popup().findViewById(choice).performClick();
    }

    @Test
    public void paidCategoryTimeAndDateRangeFilters() {
        HistoryActivity history = open(HistoryActivity.class);
        ListView orders = history.findViewById(R.id.lv);
        waitFor(() -> rows(orders) == 2); // unpaid: PS1003, PS1002
        // rb3 under weidu widens the list to all four orders, and the label moren then reads 全部.
        choose(history, R.id.weidu, R.id.rb3);
        waitFor(() -> rows(orders) == 4);
        assertEquals("全部", text(history, R.id.moren));
        // Only PS1002 is in the 空调 category, so the list drops to one row.
        pick(history, R.id.all, R.id.alld, "空调");
        waitFor(() -> rows(orders) == 1);
        assertEquals("PS1002", text(orders.getAdapter().getView(0, null, orders), R.id.order_id));
        pick(history, R.id.all, R.id.alld, "全部");
        choose(history, R.id.shijian, R.id.rb3);
        waitFor(() -> rows(orders) == 2); // PS1001 and PS1004 are older than seven days
        choose(history, R.id.shijian, R.id.rb4);
        assertEquals(View.VISIBLE, history.findViewById(R.id.select_time).getVisibility());
        history.findViewById(R.id.s_time).performClick();
        // The start picker's province_wv wheel is turned by one before confirming with retry. The
        // end picker is confirmed without turning, so its date is earlier than the start; it is
        // rejected and its field is left empty.
        turn(R.id.province_wv, 1);
        popup().findViewById(R.id.retry).performClick();
        history.findViewById(R.id.e_time).performClick();
        popup().findViewById(R.id.retry).performClick(); // today, before the start
        assertEquals("开始时间不能比结束时间大", toast());
        assertEquals("", text(history, R.id.e_time));
        // Confirming both pickers without turning gives the same day for start and end, which is
        // accepted; after sure, only PS1003 falls in that range.
        history.findViewById(R.id.s_time).performClick();
        popup().findViewById(R.id.retry).performClick();
        history.findViewById(R.id.e_time).performClick();
        popup().findViewById(R.id.retry).performClick();
        history.findViewById(R.id.sure).performClick();
        waitFor(() -> rows(orders) == 1);
        assertEquals("PS1003", text(orders.getAdapter().getView(0, null, orders), R.id.order_id));
    }

    @Test
    public void aFilterWithManyRowsPagesAgainAfterOneWithFew() {
        DingdanActivity hub = open(DingdanActivity.class);
        // Eleven more orders make 13 unpaid ones, more than a page of 10.
        pickupOrders(11);
        hub.findViewById(R.id.setupdingdan).performClick();
        HistoryActivity history = next(hub, HistoryActivity.class);
        ListView orders = history.findViewById(R.id.lv);
        waitFor(() -> rows(orders) == 10); // 13 unpaid, one page
        choose(history, R.id.weidu, R.id.rb2);
        waitFor(() -> rows(orders) == 2);
        choose(history, R.id.weidu, R.id.rb1);
        waitFor(() -> rows(orders) == 10);
        orders.setSelection(9); // the user scrolls to the end
        // The explicit measure and layout give the list a size of 480 by 800, so the selection at
        // row 9 is laid out; the test needs this before the 13 rows appear.
        orders.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 480, 800);
        waitFor(() -> rows(orders) == 13);
        choose(history, R.id.shijian, R.id.rb4);
        history.findViewById(R.id.sure).performClick(); // no dates picked: the first page again
        waitFor(() -> rows(orders) == 10);
    }
}
