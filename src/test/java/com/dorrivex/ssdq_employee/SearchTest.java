/*
 * Tests the keyword search screen for a signed-in sales employee. A keyword with matches fills the
 * list with rows whose names contain it, and tapping a row opens LuyinActivity with a non-empty
 * rec_id. An unmatched keyword leaves an empty adapter and a toast.
 */
package com.dorrivex.ssdq_employee;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.clientmanage.fragment.LuyinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A20: searching receptions by keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Starts a new SearchActivity, types the keyword and taps search. The answer arrives later, so
     * callers wait on the adapter.
     */
    private SearchActivity search(String keyword) {
        SearchActivity screen = Robolectric.setupActivity(SearchActivity.class);
        ((EditText) screen.findViewById(R.id.textView2)).setText(keyword);
        screen.findViewById(R.id.search_bt).performClick();
        return screen;
    }

    @Test
    public void matchingRowsOpenTheirReception() {
        signIn(TestApp.SALES);
        SearchActivity screen = search("刘");
        ListView list = screen.findViewById(R.id.lv);
        // The adapter appears only once the response is handled, so a non-null adapter marks the
        // answer.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.name);
            assertTrue(name.getText().toString().contains("刘"));
        }
        // A null view and id 0 are enough, because performItemClick passes position 0 to the item
        // listener.
        list.performItemClick(null, 0, 0);
        LuyinActivity luyin = next(screen, LuyinActivity.class);
        assertTrue(luyin.getIntent().getStringExtra("rec_id").length() > 0);
    }

    @Test
    public void nothingFoundIsSaid() {
        signIn(TestApp.SALES);
        ListView list = search("无此客户").findViewById(R.id.lv);
        waitFor(() -> list.getAdapter() != null);
        // An empty result still sets an adapter, with zero rows.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("搜索未找到相关内容", ShadowToast.getTextOfLatestToast());
    }
}
