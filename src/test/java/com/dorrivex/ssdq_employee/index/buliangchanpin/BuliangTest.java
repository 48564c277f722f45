/*
 * Tests the defective-product screens, opened the way the sales home tab opens them. The test
 * walks from the entry screen to the barcode list, then to the store choice, where it picks a
 * store twice to check that the list opens again. Back on the entry screen, it checks that the
 * new-order button starts nothing, and that the disposal list shows its three tabs and opens a
 * dialog when a row is tapped.
 */
package com.dorrivex.ssdq_employee.index.buliangchanpin;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.index.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** D9: the defective-product screens. */
@RunWith(RobolectricTestRunner.class)
public class BuliangTest {

    @Test
    public void barcodeChoiceStorePickAndDisposalList() {
        BuliangActivity entry = open(BuliangActivity.class);
        entry.findViewById(R.id.xuanzedanhao).performClick();
        TiaoMaActivity barcodes = next(entry, TiaoMaActivity.class);
        // rows leaves out the list footer, so this checks that at least one real barcode row is
        // present.
        assertTrue(rows((ListView) barcodes.findViewById(R.id.lv)) > 0);
        barcodes.findViewById(R.id.next).performClick();
        ChooseTiaomaActivity store = next(barcodes, ChooseTiaomaActivity.class);
        pick(store, R.id.mendian, "厚街店");
        assertEquals("厚街店", text(store, R.id.mendian));
        // Picking a second store checks that the same field opens its list again and replaces the
        // first choice.
        pick(store, R.id.mendian, "万江店"); // one tap opens the list again
        assertEquals("万江店", text(store, R.id.mendian));

        entry.findViewById(R.id.xinjian).performClick();
        // In this state, the new-order button starts no other screen.
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
        entry.findViewById(R.id.chuzhidan).performClick();
        BuliangListActivity list = next(entry, BuliangListActivity.class);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // The three tab titles are joined with spaces so that one comparison checks them all and
        // their order.
        assertEquals("待审批 已审批 全部单据", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        ListView rows = list.findViewById(R.id.lvs);
        // Tapping the first row shows a dialog instead of starting a screen.
        rows.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
