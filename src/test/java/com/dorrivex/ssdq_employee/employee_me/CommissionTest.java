package com.dorrivex.ssdq_employee.employee_me;

import static com.dorrivex.ssdq_employee.TestApp.scrollToEnd;
import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A10: the commission list loads 10 at a time as it is scrolled to its end, and stops at the last page. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {

    @Test
    public void listLoadsPagesAtItsEnd() {
        signIn(TestApp.SALES);
        MyYEji screen = Robolectric.setupActivity(MyYEji.class);
        ListView list = screen.findViewById(R.id.mylv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals(10 + 1, list.getAdapter().getCount());
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 14 + 1);
        scrollToEnd(list);
        waitFor(() -> !screen.findViewById(R.id.pull_to_load_footer_content).isShown());
        assertEquals(14 + 1, list.getAdapter().getCount());
    }
}
