package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** C20 (and, as they come in, C16-C18): the deal, no-deal and closure screens a reception row opens, for a sales employee. */
@RunWith(RobolectricTestRunner.class)
public class DealScreensTest {

    @Before
    public void signInSales() {
        signIn(TestApp.SALES);
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps row `row` of the drop-down list that the last popup shows. */
    public static void pick(int row) {
        waitFor(() -> popup() != null && popup().isShowing());
        ((ListView) popup().getContentView().findViewById(R.id.menulist)).performItemClick(null, row, 0);
    }

    public static String toastAfter(Runnable tap) {
        ShadowToast.reset();
        tap.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private BanliActivity banli(String rid) {
        // NoChengjiaoActivity's and BanjieDetail's "办结申请" open it with the reception as "id"
        return Robolectric.buildActivity(BanliActivity.class, new Intent().putExtra("id", rid)).setup().get();
    }

    @Test
    public void closureIsAppliedForWithTheCompetitorWhereTheCustomerBought() {
        BanliActivity screen = banli("R005");
        screen.findViewById(R.id.sj).performClick();
        pick(1);
        assertEquals("苏宁易购", ((TextView) screen.findViewById(R.id.sj)).getText().toString());
        ((EditText) screen.findViewById(R.id.deal_reason)).setText("在苏宁买了");
        screen.findViewById(R.id.banli).performClick();
        waitFor(screen::isFinishing);
        assertEquals("办结申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void closureWithoutPurchaseNeedsAReasonAndIsAppliedForOnce() {
        BanliActivity screen = banli("R005");
        screen.findViewById(R.id.vip).performClick();
        popup().getContentView().findViewById(R.id.top_vip).performClick();
        assertEquals("暂无购买计划", ((TextView) screen.findViewById(R.id.vip)).getText().toString());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.lay_sj).getVisibility());
        assertEquals("办结理由未填", toastAfter(() -> screen.findViewById(R.id.banli).performClick()));
        ((EditText) screen.findViewById(R.id.deal_reason)).setText("暂不需要");
        screen.findViewById(R.id.banli).performClick();
        waitFor(screen::isFinishing);
        BanliActivity again = banli("R005");
        ((EditText) again.findViewById(R.id.deal_reason)).setText("再申请一次");
        again.findViewById(R.id.sj).performClick();
        pick(0);
        assertEquals("办结申请已提交，请等待审核", toastAfter(() -> again.findViewById(R.id.banli).performClick()));
        assertTrue(!again.isFinishing());
    }
}
