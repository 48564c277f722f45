/*
 * Robolectric tests for the home tab of a sales employee. Its TabLayout has four titles, each with
 * a count after a newline, and its ViewPager holds one ListView per list. The tests check that row
 * taps open a reception screen carrying rec_id, and that a long press deletes a row and lowers the
 * count in the title. The helpers tab, page, confirm, comeBack and text come from ClientJobsTest,
 * and each check on data that arrives later is gated by waitFor. The supervisor's version of the
 * same tab must not react to a long press.
 */
package com.dorrivex.ssdq_employee.index.fragment;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.scrollToEnd;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.comeBack;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.confirm;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.page;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.tab;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.ClientJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.clientmanage.fragment.LuyinActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.KehuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C1-C3: the home tab of a sales employee, its counts, its four reception lists and their rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Waits for all four tabs first because the titles carry counts that arrive after the tab
     * shows; pos runs from 0 to 3.
     */
    static String title(View tab, int pos) {
        TabLayout tabs = tab.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        return tabs.getTabAt(pos).getText().toString();
    }

    /** What the list does when a finger rests on a row; false when the list takes no long press. */
    static boolean longPress(ListView list, int row) {
        // Calls the listener directly with the row's child view and id 0 rather than simulating a
        // gesture. The listener's boolean result is passed back, and a list with no listener
        // yields false instead of throwing.
        return list.getOnItemLongClickListener() != null && list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, 0);
    }

    @Test
    public void countsTitleTheListsAndRowsOpenTheReception() {
        View tab = tab(TestApp.SALES, "首页");
        assertEquals("待接待客户\n14 潜在客户\n2 目标客户\n2 成交客户\n1", String.join(" ", title(tab, 0), title(tab, 1), title(tab, 2), title(tab, 3)));
        ListView waiting = page(tab, 0);
        // Each count includes one adapter item beyond the rows. So 10 + 1 is a first page of ten,
        // and after the scroll it must reach 14 + 1, which matches the 14 in the first title.
        waitFor(() -> waiting.getAdapter().getCount() == 10 + 1);
        scrollToEnd(waiting);
        waitFor(() -> waiting.getAdapter().getCount() == 14 + 1);
        shadowOf(waiting).performItemClick(0);
        // The first waiting row must open LuyinActivity with rec_id R101.
        assertEquals("R101", next((Activity) tab.getContext(), LuyinActivity.class).getIntent().getStringExtra("rec_id"));
        ListView target = page(tab, 2);
        waitFor(() -> target.getAdapter().getCount() == 2 + 1);
        assertEquals("刘芳(老客户) 接待中客户", text(target.getChildAt(1), R.id.name) + " " + text(target.getChildAt(1), R.id.type));
        // The row that opens KehuActivity with rec_id R001 is the one whose name and type were
        // checked above.
        shadowOf(target).performItemClick(1);
        assertEquals("R001", next((Activity) tab.getContext(), KehuActivity.class).getIntent().getStringExtra("rec_id"));
    }

    @Test
    public void longPressDeletesAndTheCountsFollowButNotForAStoreManager() {
        View tab = tab(TestApp.SALES, "首页");
        ListView potential = page(tab, 1);
        waitFor(() -> potential.getAdapter().getCount() == 2 + 1);
        // The long press only asks for confirmation. The toast record is cleared before
        // confirming, so the 删除成功 check below can only come from this deletion.
        longPress(potential, 0);
        ShadowToast.reset();
        confirm(null);
        // The count in the potential-customers title must drop from 2 to 1.
        waitFor(() -> title(tab, 1).equals("潜在客户\n1"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The page is looked up again instead of reusing potential, so the check sees whatever
        // list the page holds now; the one row left must be 何强.
        ListView after = page(tab, 1);
        waitFor(() -> after.getAdapter().getCount() == 1 + 1);
        assertEquals("何强", text(after.getChildAt(0), R.id.name));
        // Same page index for a SUPERVISOR. More than the one extra adapter item means real rows
        // are there, and longPress must still return false.
        View manager = tab(TestApp.SUPERVISOR, "首页");
        ListView shop = page(manager, 1);
        waitFor(() -> shop.getAdapter().getCount() > 1);
        assertFalse(longPress(shop, 0));
    }

    @Test
    public void afterALoadMoreTheListReloadsAndDeletesFromItsFirstPage() {
        View tab = tab(TestApp.SALES, "首页");
        ListView waiting = page(tab, 0);
        waitFor(() -> waiting.getAdapter().getCount() == 10 + 1);
        scrollToEnd(waiting);
        waitFor(() -> waiting.getAdapter().getCount() == 14 + 1);
        ViewPager pager = tab.findViewById(R.id.viewpager);
        PagerAdapter pages = pager.getAdapter();
        // comeBack must install a new PagerAdapter. Waiting for that identity change makes sure
        // the lists read below belong to the rebuilt pager and not the old one.
        comeBack(tab);
        waitFor(() -> pager.getAdapter() != pages);
        ListView again = page(tab, 0);
        waitFor(() -> again.getAdapter().getCount() == 10 + 1);
        scrollToEnd(again);
        waitFor(() -> again.getAdapter().getCount() == 14 + 1);
        // Row 12 is on the second page, so it can only be reached after the scroll. After the
        // deletion, the title shows 13 and the list starts again from a first page of ten, then
        // pages on to 13 rows.
        longPress(again, 12);
        confirm(null);
        waitFor(() -> title(tab, 0).equals("待接待客户\n13"));
        ListView left = page(tab, 0);
        waitFor(() -> left.getAdapter().getCount() == 10 + 1);
        scrollToEnd(left);
        waitFor(() -> left.getAdapter().getCount() == 13 + 1);
    }
}
