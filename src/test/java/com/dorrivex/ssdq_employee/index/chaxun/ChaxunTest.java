/*
 * Drives the query screen ChaxunActiyity in a Robolectric test. Choosing rb2 shows the vipcheck
 * panel and hides dingdantype, and the vipcheckbt button opens CheckListActivity. The test then
 * checks that screen's title, its four tabs and its list, and that tapping the first row leaves a
 * dialog showing.
 */
package com.dorrivex.ssdq_employee.index.chaxun;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.index.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** D8: the query window and the stock results. */
@RunWith(RobolectricTestRunner.class)
public class ChaxunTest {

    @Test
    public void queryPanelsAndStockResults() {
        ChaxunActiyity query = open(ChaxunActiyity.class);
        // The two visibility checks below pin which panel rb2 shows and which it hides.
        query.findViewById(R.id.rb2).performClick();
        assertEquals(View.VISIBLE, query.findViewById(R.id.vipcheck).getVisibility());
        assertEquals(View.GONE, query.findViewById(R.id.dingdantype).getVisibility());
        query.findViewById(R.id.vipcheckbt).performClick();
        CheckListActivity results = next(query, CheckListActivity.class);
        assertEquals("库存查询结果列表", text(results, R.id.title_tv));
        TabLayout tabs = results.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Joining the first and last tab texts with a space checks both in one assertion: 门店 for
        // tab 0 and 描述 for tab 3.
        assertEquals("门店 描述", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(3).getText());
        ListView rows = results.findViewById(R.id.lvs);
        assertTrue(rows(rows) > 0);
        // A null view with position 0 and id 0 is enough to reach the item click handler;
        // afterwards the latest dialog must be showing.
        rows.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
