/*
 * Checks that the main screen shows the sales tabs for a sales employee and drops the customer tab
 * for a service employee, signing each in afresh.
 */
package com.dorrivex.ssdq_employee;

import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A3: the main screen's tabs follow the employee's role. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Reads the text of each RadioGroup child in order; every child must be a RadioButton, or the
     * cast fails.
     */
    private static List<String> tabs(MainActivity main) {
        RadioGroup group = main.findViewById(R.id.main_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            titles.add(((RadioButton) group.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void salesAndServiceEmployeesGetTheirTabs() {
        assertEquals(Arrays.asList("首页", "客户管理", "我的"), tabs(signIn(TestApp.SALES)));
        assertEquals(Arrays.asList("首页", "我的"), tabs(signIn(TestApp.SERVICE)));
    }
}
