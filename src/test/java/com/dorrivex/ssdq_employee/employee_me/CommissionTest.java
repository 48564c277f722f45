/*
 * Tests the commission list screen and its detail screen for a signed-in sales employee. The list
 * fetches its rows in pages. Each time it is scrolled to its end it loads the next page, until a
 * short page arrives and the load footer is hidden. Every adapter count checked here is one more
 * than the number of data rows. A row tap opens the detail screen, and the test checks that its
 * subtotal equals the unit price times the quantity.
 */
package com.dorrivex.ssdq_employee.employee_me;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.scrollToEnd;
import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** A10 and A11: the commission list loads 10 at a time as it is scrolled to its end, and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {

    @Test
    public void listLoadsPagesAtItsEnd() {
        signIn(TestApp.SALES);
        MyYEji screen = Robolectric.setupActivity(MyYEji.class);
        ListView list = screen.findViewById(R.id.mylv);
        // Waiting for more than one entry skips the extra non-data entry, which is present before
        // any rows arrive.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // The first page holds 10 rows.
        assertEquals(10 + 1, list.getAdapter().getCount());
        scrollToEnd(list);
        // The second page brings only 4 more rows, 14 in all, and that short page ends the paging.
        waitFor(() -> list.getAdapter().getCount() == 14 + 1);
        scrollToEnd(list);
        // After the last page, scrolling to the end again hides the load footer instead of adding
        // rows, so the count stays at 14 plus one.
        waitFor(() -> !screen.findViewById(R.id.pull_to_load_footer_content).isShown());
        assertEquals(14 + 1, list.getAdapter().getCount());
    }

    @Test
    public void rowOpensItsDetailWithTheSubtotal() {
        signIn(TestApp.SALES);
        MyYEji screen = Robolectric.setupActivity(MyYEji.class);
        ListView list = screen.findViewById(R.id.mylv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(null, 0, 0);
        YeJiDetail detail = next(screen, YeJiDetail.class);
        TextView name = detail.findViewById(R.id.name);
        waitFor(() -> name.getText().length() > 0);
        // The price text starts with a currency sign, which substring(1) drops so that BigDecimal
        // can parse the rest.
        String price = ((TextView) detail.findViewById(R.id.price)).getText().toString().substring(1);
        String qty = ((TextView) detail.findViewById(R.id.num)).getText().toString();
        // BigDecimal keeps the scale of the price. For example, a price of ￥12.50 with a quantity
        // of 2 must show ￥25.00.
        assertEquals("￥" + new BigDecimal(price).multiply(new BigDecimal(qty)),
                ((TextView) detail.findViewById(R.id.pric1)).getText().toString());
    }
}
