/*
 * Walks the service employee's home tab and the order lookup screen it opens. lookupScreen() signs
 * in through tab() and taps the lookup tile. lookUp() fills the install and repair number fields
 * and waits until an order number appears, and edit() opens a part's popup menu and types the new
 * value into the dialog. The lookups, edits, deletes and the parts result are all followed by
 * waitFor, because their results arrive after the tap. The helpers page(), row(), text(), tab()
 * and scan() come from ServiceJobsTest.
 */
package com.dorrivex.ssdq_employee.index_ser;

import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.index_ser.ServiceJobsTest.page;
import static com.dorrivex.ssdq_employee.index_ser.ServiceJobsTest.row;
import static com.dorrivex.ssdq_employee.index_ser.ServiceJobsTest.tab;
import static com.dorrivex.ssdq_employee.index_ser.ServiceJobsTest.text;
import static com.dorrivex.ssdq_employee.index_ser.ServiceJobsTest.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.index.buliangchanpin.BuliangActivity;
import com.dorrivex.ssdq_employee.index_ser.pandian.Pandian;
import com.dorrivex.ssdq_employee.index_ser.pandian.PdTiaoMaActivity;
import com.dorrivex.ssdq_employee.index_ser.salesave.SaleSave;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E1, E10–E12: the service home tab, looking up an order there and editing its parts, stock-take and shipment. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHomeTest {

    /** Opens 服务收费单 from the home tab. */
    static FuwuDingdan lookupScreen() {
        MainActivity main = tab("首页");
        main.findViewById(R.id.ser_salesdan).performClick();
        return TestApp.next(main, FuwuDingdan.class);
    }

    @Test
    public void e1HomeTabPagesOpenAndDoneOrdersAndOpensTheFinder() {
        MainActivity main = tab("首页");
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("待完成 已完成", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        // The home tab is the first fragment of the main fragment manager, and its child manager
        // holds the two order pages.
        FragmentManager pages = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        // The last adapter position is not counted as an order, the same as in tapOrder's loop.
        assertEquals(3, page(pages, 0).getAdapter().getCount() - 1);
        ListView done = page(pages, 1);
        assertEquals(10, done.getAdapter().getCount() - 1);
        // Scrolling to the end loads more, so the done page grows from 10 orders to 13.
        TestApp.scrollToEnd(done);
        waitFor(() -> done.getAdapter().getCount() - 1 == 13);
        // The pause and resume stand for leaving to an order and coming back. The done page
        // reloads to its first 10, and a second scroll reaches 13 again, so paging starts over.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // an order opened and closed
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> done.getAdapter().getCount() - 1 == 10);
        TestApp.scrollToEnd(done);
        waitFor(() -> done.getAdapter().getCount() - 1 == 13);
        // The finder icon starts BuliangActivity.
        main.findViewById(R.id.ser_find).performClick();
        assertEquals(BuliangActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void e12StockTakeFormAndShipmentSave() {
        MainActivity main = tab("首页");
        main.findViewById(R.id.ser_caiji).performClick();
        Pandian form = TestApp.next(main, Pandian.class);
        assertEquals("盘点采集表", text(form, R.id.title_tv));
        // xuanzedanhao opens the barcode picker, which is recognised by its title.
        form.findViewById(R.id.xuanzedanhao).performClick();
        assertEquals("选择条形码", text(TestApp.next(form, PdTiaoMaActivity.class), R.id.title_tv));
        main.findViewById(R.id.ser_save).performClick();
        SaleSave save = TestApp.next(main, SaleSave.class);
        // The sendgood dialog shows, and its OK button closes it.
        save.findViewById(R.id.sendgood).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        assertTrue(send.isShowing());
        send.findViewById(R.id.sendgood_ok).performClick();
        assertFalse(send.isShowing());
    }

    /** Types the install (az) or repair number, taps 查询 and waits for the order. */
    static void lookUp(FuwuDingdan f, String az, String repair, String shown) {
        ((EditText) f.findViewById(R.id.az_num)).setText(az);
        ((EditText) f.findViewById(R.id.weixiu_num)).setText(repair);
        // Both fields are set on every call, so passing an empty string clears a number left from
        // an earlier lookup.
        f.findViewById(R.id.sure).performClick();
        // This polls because the answer arrives later. The number it waits for can differ from the
        // one typed, as when a scanned code finds its order.
        waitFor(() -> text(f, R.id.ser_num).equals(shown));
    }

    /** Taps a part's edit icon, picks 编辑数量 (or 编辑金额) and types the value. */
    static void edit(FuwuDingdan f, int part, boolean amount, String value) {
        // row() scrolls the part into view so that its edit icon exists to be tapped.
        row(f.findViewById(R.id.lv), part).findViewById(R.id.edite12).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The amount flag picks tv_cammer and otherwise tv_photo, the two menu entries named
        // above.
        menu.findViewById(amount ? R.id.tv_cammer : R.id.tv_photo).performClick();
        typeInDialog(value);
    }

    @Test
    public void e10LookUpByInstallNumberRepairNumberAndScan() {
        FuwuDingdan f = lookupScreen();
        // With both fields empty the lookup is refused with a toast.
        f.findViewById(R.id.sure).performClick();
        assertEquals("至少填写一项数据", ShadowToast.getTextOfLatestToast());
        lookUp(f, "SV1002", "", "SV1002");
        // An install order shows installLayout and hides repairLayout, and a repair order hides
        // installLayout.
        assertEquals(View.VISIBLE, f.findViewById(R.id.installLayout).getVisibility());
        assertEquals(View.GONE, f.findViewById(R.id.repairLayout).getVisibility());
        assertEquals("新机安装 已接单", text(f, R.id.miaoshu) + " " + text(f, R.id.stutas));
        lookUp(f, "", "SV1001", "SV1001");
        assertEquals(View.GONE, f.findViewById(R.id.installLayout).getVisibility());
        // SV1001 holds 2 parts totalling ￥376.00.
        assertEquals("已派单 2 ￥376.00", text(f, R.id.stutas) + " " + text(f, R.id.shuliang) + " " + text(f, R.id.sum));
        // The scanned text is "ss," followed by an order number.
        ServiceJobsTest.scan(f, "ss,SV1003");
        waitFor(() -> text(f, R.id.ser_num).equals("SV1003"));
        assertEquals("已收银", text(f, R.id.stutas));
    }

    @Test
    public void e11EditAPartsQuantityAndPriceOfAnOrderScannedByItsCode() {
        FuwuDingdan f = lookupScreen();
        // The scanned code WX1001 loads order SV1001, so the code and the shown number differ.
        ServiceJobsTest.scan(f, "ss,WX1001");
        waitFor(() -> text(f, R.id.ser_num).equals("SV1001"));
        // Part 0 costs 376 − 56 = 320 at quantity 1, so quantity 2 gives a total of 640 + 56 =
        // 696.
        edit(f, 0, true, "2");
        waitFor(() -> text(f, R.id.sum).equals("￥696.00"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Setting part 1's price to 30 at quantity 2 gives 60, and the total becomes 640 + 60 =
        // 700.
        edit(f, 1, false, "30");
        waitFor(() -> text(f, R.id.sum).equals("￥700.00"));
        assertEquals("60", text(row(f.findViewById(R.id.lv), 1), R.id.cailiao12));
    }

    @Test
    public void lookupRecountsAfterDeleteSelectAllFlipsAndZeroIsRefused() {
        FuwuDingdan f = lookupScreen();
        lookUp(f, "", "SV1001", "SV1001");
        // A quantity of 0 is refused with a toast.
        edit(f, 0, true, "0");
        assertEquals("数量不能为0", ShadowToast.getTextOfLatestToast());
        // Three taps of quanxuan, an odd number, leave the rows checked, so row 0's box is on.
        for (int i = 0; i < 3; i++) {
            f.findViewById(R.id.quanxuan).performClick();
        }
        assertTrue(((CheckBox) row(f.findViewById(R.id.lv), 0).findViewById(R.id.ktcb12)).isChecked());
        ListView lv = f.findViewById(R.id.lv);
        // A long click on row 0 opens the delete confirmation, and retry confirms it.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.retry).performClick();
        // Removing the 320 part leaves ￥56.00 and one part.
        waitFor(() -> text(f, R.id.sum).equals("￥56.00"));
        assertEquals("删除成功 1", ShadowToast.getTextOfLatestToast() + " " + text(f, R.id.shuliang));
    }

    @Test
    public void anOpenOrderAfterADoneOneTakesPartsAndARefusedPriceStaysOff() {
        FuwuDingdan f = lookupScreen();
        lookUp(f, "", "SV201", "SV201");
        // On SV201, a done order, the add area is hidden, and the next lookup of the open SV1001
        // has to show add_layout, p_layout and zengjia again.
        assertEquals(View.INVISIBLE, f.findViewById(R.id.add_layout).getVisibility());
        lookUp(f, "", "SV1001", "SV1001");
        assertEquals(View.VISIBLE + " " + View.VISIBLE + " " + View.VISIBLE, f.findViewById(R.id.add_layout).getVisibility() + " "
                + f.findViewById(R.id.p_layout).getVisibility() + " " + f.findViewById(R.id.zengjia).getVisibility());
        // The order is paid directly through HttpHelper rather than the screen. The screen still
        // offers editing, but the edit is refused with a toast.
        HttpHelper.partCashPay("SV1001", "", new BaseCallBack() {
            @Override
            public void onSuccess(String message, JSONObject result) {
            }
        });
        edit(f, 1, false, "30");
        waitFor(() -> "该服务单已收银，不能修改".equals(ShadowToast.getTextOfLatestToast()));
        ListView lv = f.findViewById(R.id.lv);
        // getView(1, null, lv) builds the row fresh from the adapter's data, showing that the
        // price stayed 28.00 (56 / 2) and not 30.
        assertEquals("28.00", text(lv.getAdapter().getView(1, null, lv), R.id.ps12));
    }

    @Test
    public void partsAddedToAnInstallOrderReloadThatOrder() {
        FuwuDingdan f = lookupScreen();
        lookUp(f, "SV1002", "", "SV1002");
        f.findViewById(R.id.zengjia).performClick();
        // Robolectric only records the started intent, so the parts picker is built from it here,
        // and its result is handed back by hand below.
        Intent add = shadowOf(f).getNextStartedActivity();
        FuwuDingdan1 parts = Robolectric.buildActivity(FuwuDingdan1.class, add).setup().get();
        ListView lv = parts.findViewById(R.id.lvv);
        // The install order is offered three parts.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        row(lv, 0).findViewById(R.id.ktcb12).performClick();
        parts.findViewById(R.id.xuanhao).performClick();
        // Confirming finishes the picker, and its result is read only once it is finishing.
        waitFor(parts::isFinishing);
        shadowOf(f).receiveResult(add, shadowOf(parts).getResultCode(), shadowOf(parts).getResultIntent());
        // The one added part makes the total ￥55.00, and the reload keeps the same order number.
        waitFor(() -> text(f, R.id.sum).equals("￥55.00"));
        assertEquals("SV1002 空调铜管(米)", text(f, R.id.ser_num) + " " + text(row(f.findViewById(R.id.lv), 0), R.id.name12));
    }
}
