/*
 * Robolectric tests for the pre-sale hub DingdanActivity and its two forms: pickup
 * (YuLuDanActivity) and delivery (YuLuSendGoodActivity). Static helpers open a form from the hub
 * and wait for its data1 and shopBean, fill in a goods line, tick vouchers in YouhuiActivity and
 * submit. The hub they open stays in the static hub field, so a test can go on to the history of
 * the order it just saved. Other tests cover member lookup by phone, by card and from the recent
 * list, the delivery checks in their order, reopening orders for editing, and a scanned barcode
 * filling the goods code.
 */
package com.dorrivex.ssdq_employee.index.yuluxiaoshoudan;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.index.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.index.YouhuiActivity;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** D1-D4, D6, D10: the pre-sale hub and its two order forms. */
@RunWith(RobolectricTestRunner.class)
public class PreSaleTest {

    /**
     * Set by pickupForm and deliveryForm and read after submitting, so a test must call one of
     * them before using it.
     */
    static DingdanActivity hub;

    /** Opens a form from the hub and waits for its options and shops. */
    static YuLuDanActivity pickupForm() {
        hub = open(DingdanActivity.class);
        hub.findViewById(R.id.yuluziti).performClick();
        YuLuDanActivity form = next(hub, YuLuDanActivity.class);
        // Waiting for both fields means the form's loads have delivered its options and shops
        // before the test uses its pickers.
        waitFor(() -> form.data1 != null && form.shopBean != null);
        return form;
    }

    static YuLuSendGoodActivity deliveryForm() {
        hub = open(DingdanActivity.class);
        hub.findViewById(R.id.yuluxiaoshou).performClick();
        YuLuSendGoodActivity form = next(hub, YuLuSendGoodActivity.class);
        waitFor(() -> form.data1 != null && form.shopBean != null);
        return form;
    }

    /** Types a goods code, waits for its lookup and types the quantity. */
    static void goods(Activity form, String gid, String qty) {
        type(form, R.id.good_id, gid);
        // The quantity is typed only once a price shows, which marks the goods lookup as done.
        waitFor(() -> !text(form, R.id.good_price).isEmpty());
        type(form, R.id.good_num, qty);
    }

    static void submitted(Activity form) {
        form.findViewById(R.id.setupdingdan).performClick();
        // Waiting for isFinishing makes the toast check run after the form has closed, so the
        // toast read is the submission's.
        waitFor(form::isFinishing);
        assertEquals("提交成功", toast());
    }

    static YouhuiActivity vouchers(Activity form, int button, int... checked) {
        form.findViewById(button).performClick();
        YouhuiActivity vouchers = next(form, YouhuiActivity.class);
        ListView list = vouchers.findViewById(R.id.lv);
        waitFor(() -> rows(list) == 2); // V001 of the shop and V002 of the company; V004 is out of date
        // checked holds row positions, tapped in order on views built by getView for each
        // position.
        for (int i : checked) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.sycb).performClick();
        }
        vouchers.findViewById(R.id.sure).performClick();
        back(form, vouchers);
        return vouchers;
    }

    @Test
    public void hubOpensTheTwoFormsAndTheHistory() {
        DingdanActivity hub = open(DingdanActivity.class);
        int[] entries = {R.id.yuluziti, R.id.yuluxiaoshou, R.id.setupdingdan};
        Class<?>[] screens = {YuLuDanActivity.class, YuLuSendGoodActivity.class, HistoryActivity.class};
        for (int i = 0; i < 3; i++) {
            hub.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pickupOrderWithVoucherAndTwoLinesIsSavedAndListed() {
        YuLuDanActivity form = pickupForm();
        assertEquals("自提单(ZT) 门店提货", text(form, R.id.dan_type11) + " " + text(form, R.id.fuwuleixing));
        type(form, R.id.client_phone_tv, "13900000001");
        form.findViewById(R.id.phone_dr).performClick();
        // phone_dr looks up the member by the typed phone; the card field turning into VIP0001
        // shows she was found.
        waitFor(() -> text(form, R.id.client_vipnum_tv).equals("VIP0001"));
        assertEquals("刘芳", text(form, R.id.client_name_tv));
        pick(form, R.id.c_tyoe, "老客户");
        pick(form, R.id.c_soure, "自然进店");
        goods(form, "G001", "1");
        assertEquals("2999.00", text(form, R.id.good_price));
        pick(form, R.id.cangku, "S01K1");
        vouchers(form, R.id.yyd, 0);
        // Voucher V001 takes 2999.00 down to 2799.0, 200 less, and after a voucher the price shows
        // one decimal.
        assertEquals("2799.0", text(form, R.id.good_price));
        form.findViewById(R.id.zj).performClick();
        goods(form, "G003", "1");
        form.findViewById(R.id.zj).performClick();
        assertEquals("商品信息必须全部填满", toast()); // every line picks its shop and storage again
        pick(form, R.id.dmendian, "S01");
        pick(form, R.id.cangku, "S01K2");
        form.findViewById(R.id.zj).performClick();
        AbsListView lines = form.findViewById(R.id.ll_qingdan1);
        assertEquals(2, lines.getCount());
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.edite156).performClick();
        long lookedUp = System.nanoTime() + 1_500_000_000L;
        waitFor(() -> System.nanoTime() > lookedUp); // the lookup of the goods number filled back
        form.findViewById(R.id.zj).performClick(); // the edited line goes back with its voucher
        assertEquals(View.VISIBLE, lines.getAdapter().getView(0, null, lines).findViewById(R.id.yhj).getVisibility());
        submitted(form);

        hub.findViewById(R.id.setupdingdan).performClick();
        ListView orders = next(hub, HistoryActivity.class).findViewById(R.id.lv);
        // Three rows: the two unpaid orders already there, plus this one on top as PS1006.
        waitFor(() -> rows(orders) == 3);
        View row = orders.getAdapter().getView(0, null, orders);
        // 2 is the line count, and 6798.00 less the 2799 of the first line leaves 3999.00 for the
        // G003 line.
        assertEquals("PS1006 未付款 2 6798.00", text(row, R.id.order_id) + " " + text(row, R.id.status) + " "
                + text(row, R.id.count) + " " + text(row, R.id.order_sum));
    }

    @Test
    public void aMemberFoundByCardIsOrderedForOnThePresetsAndTheOrderReopensWithHerPhones() {
        YuLuDanActivity form = pickupForm();
        // The card number alone, without tapping phone_dr, starts the lookup.
        type(form, R.id.client_vipnum_tv, "VIP0001");
        waitFor(() -> text(form, R.id.client_name_tv).equals("刘芳"));
        pick(form, R.id.c_tyoe, "老客户");
        pick(form, R.id.c_soure, "自然进店");
        goods(form, "G006", "1");
        form.findViewById(R.id.zj).performClick(); // the employee's shop and storage CA, as preset
        submitted(form);
        hub.findViewById(R.id.setupdingdan).performClick();
        HistoryActivity history = next(hub, HistoryActivity.class);
        ListView orders = history.findViewById(R.id.lv);
        waitFor(() -> rows(orders) == 3);
        // cancel_bt on the newest row reopens that order in the pickup form, as the next() check
        // shows.
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.cancel_bt).performClick();
        YuLuDanActivity again = next(history, YuLuDanActivity.class);
        waitFor(() -> text(again, R.id.client_name_tv).equals("刘芳"));
        // The reopened order shows 13900000091 in client_phone_tv and 13900000001 in
        // client_tell_tv.
        assertEquals("13900000091 13900000001", text(again, R.id.client_phone_tv) + " " + text(again, R.id.client_tell_tv));
    }

    /** The install codes that 安装码 lists for the day kept for the install field; the list is then closed. */
    static String installCodes(Activity form) {
        form.findViewById(R.id.re_cangku).performClick();
        // Waits until a popup holding menulist is there, since popup() may give null right after
        // the tap.
        waitFor(() -> popup() != null && popup().findViewById(R.id.menulist) != null);
        ListView list = popup().findViewById(R.id.menulist);
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            codes.append(text(list.getAdapter().getView(i, null, list), R.id.menuitem)).append(' ');
        }
        // The popup is dismissed here so a later popup() call does not find this list still open.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // trim drops the trailing space, so the codes come back separated by single spaces.
        return codes.toString().trim();
    }

    @Test
    public void memberByCardFromTheRecentListAndTheirErrors() {
        YuLuDanActivity form = pickupForm();
        form.findViewById(R.id.phone_dr).performClick();
        // An empty phone field gives its toast at once, with no wait.
        assertEquals("号码不能为空", toast());
        type(form, R.id.client_vipnum_tv, "VIP0009");
        // VIP0009 has no member, and the toast arrives only after the lookup, hence waitFor.
        waitFor(() -> "未找到会员".equals(toast()));
        type(form, R.id.client_vipnum_tv, "VIP0002");
        waitFor(() -> text(form, R.id.client_name_tv).equals("黄伟"));
        // For 黄伟 the phone field is empty and 13900000002 is in client_tell_tv; the | shows where
        // the empty part ends.
        assertEquals("|13900000002", text(form, R.id.client_phone_tv) + "|" + text(form, R.id.client_tell_tv));
        form.findViewById(R.id.zuijinvip).performClick();
        waitFor(() -> popup() != null);
        ListView recent = popup().findViewById(R.id.lv);
        recent.performItemClick(null, 0, 0); // the newest member
        assertEquals("郭丽 |13900000005 VIP0005", text(form, R.id.client_name_tv) + " " + text(form, R.id.client_phone_tv) + "|"
                + text(form, R.id.client_tell_tv) + " " + text(form, R.id.client_vipnum_tv));
    }

    @Test
    public void deliveryOrderWithAddressRouteAndInstallCodeIsSavedAndTheCodeIsTakenThatDay() {
        YuLuSendGoodActivity form = deliveryForm();
        assertEquals("送货单(SH)", text(form, R.id.dan_type));
        assertEquals(text(form, R.id.s_time), text(form, R.id.z_time)); // tomorrow
        type(form, R.id.client_name_tv, "周先生");
        type(form, R.id.client_phone_tv, "13911112222");
        type(form, R.id.client_tell_tv, "13911112222");
        pick(form, R.id.c_tyoe, "新客户");
        pick(form, R.id.c_soure, "网络推广");
        SelectAddress address = SelectAddressTest.address(form, R.id.shengshi);
        // SelectAddressTest.address opens the address screen from shengshi, and retry confirms the
        // wheels as they start.
        popup().findViewById(R.id.retry).performClick(); // the wheels start on 广东省 广州市 天河区
        ListView areas = address.findViewById(R.id.lvvv);
        assertEquals("石牌街道", text(areas.getAdapter().getView(0, null, areas), R.id.name));
        areas.performItemClick(null, 0, 0);
        back(form, address);
        // The route code TH01 is filled in once the street is chosen.
        waitFor(() -> text(form, R.id.luxianma).equals("TH01"));
        assertEquals("广东省广州市天河区石牌街道", text(form, R.id.shengshi));
        type(form, R.id.qu, "天河路1号");
        form.findViewById(R.id.z_time).performClick();
        turn(R.id.province_wv, 1); // the same day next year
        popup().findViewById(R.id.retry).performClick();
        Calendar day = Calendar.getInstance();
        // Builds yyyy-MM-dd for the same day one year on; Calendar months start at zero, hence the
        // +1.
        assertEquals(String.format("%d-%02d-%02d", day.get(Calendar.YEAR) + 1, day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE)),
                text(form, R.id.z_time));
        pick(form, R.id.re_cangku, "AZ02");
        goods(form, "G005", "1");
        pick(form, R.id.fuwuleixing, "门店提货");
        form.findViewById(R.id.adddingdan).performClick(); // shop 1900 and storage CA, as preset
        assertEquals(1, ((AbsListView) form.findViewById(R.id.ll_qingdan2)).getCount());
        assertEquals("", text(form, R.id.dmendian) + text(form, R.id.cangku)); // the next line picks them again
        submitted(form);

        hub.findViewById(R.id.yuluxiaoshou).performClick();
        YuLuSendGoodActivity second = next(hub, YuLuSendGoodActivity.class);
        waitFor(() -> second.data1 != null && second.shopBean != null);
        second.findViewById(R.id.s_time).performClick();
        turn(R.id.province_wv, 1); // sent on the same day next year: the install field follows
        popup().findViewById(R.id.retry).performClick();
        assertEquals("AZ01 AZ03 AZ04", installCodes(second)); // AZ02 is taken that day
        second.findViewById(R.id.z_time).performClick();
        // On the first of the month the city_wv wheel is turned instead of qu_wv, so the chosen
        // date still falls before today.
        turn(Calendar.getInstance().get(Calendar.DATE) == 1 ? R.id.city_wv : R.id.qu_wv, -1); // a day gone by
        popup().findViewById(R.id.retry).performClick();
        assertEquals("不能小于当前时间", toast());
        // The rejected date leaves the install codes as they were.
        assertEquals("AZ01 AZ03 AZ04", installCodes(second));
    }

    @Test
    public void deliveryChecksComeInTheirOrder() {
        YuLuSendGoodActivity form = deliveryForm();
        View submit = form.findViewById(R.id.setupdingdan);
        // Each submit fixes one more field and must show the next message. This pins the order of
        // the checks: source, type, goods, customer, route and install code, then address.
        submit.performClick();
        assertEquals("顾客来源未选", toast());
        pick(form, R.id.c_soure, "自然进店");
        submit.performClick();
        assertEquals("顾客类型未选", toast());
        pick(form, R.id.c_tyoe, "老客户");
        submit.performClick();
        assertEquals("商品信息没添加", toast());
        goods(form, "G002", "1");
        form.findViewById(R.id.adddingdan).performClick();
        assertEquals("商品信息必须全部填满", toast()); // no service type yet
        pick(form, R.id.fuwuleixing, "样机");
        form.findViewById(R.id.adddingdan).performClick();
        submit.performClick();
        assertEquals("顾客信息未完善", toast());
        type(form, R.id.client_name_tv, "黄伟");
        type(form, R.id.client_phone_tv, "13900000002");
        submit.performClick();
        assertEquals("线路码和安装码为必选项", toast());
        pick(form, R.id.luxianma, "YX01");
        submit.performClick();
        assertEquals("线路码和安装码为必选项", toast()); // the install code is still missing
        pick(form, R.id.re_cangku, "AZ01");
        submit.performClick();
        assertEquals("地址信息未完善", toast());
        String day = text(form, R.id.s_time);
        form.findViewById(R.id.s_time).performClick();
        turn(Calendar.getInstance().get(Calendar.DATE) == 1 ? R.id.city_wv : R.id.qu_wv, -1); // a day gone by
        popup().findViewById(R.id.retry).performClick();
        assertEquals("不能小于当前时间", toast());
        // A past start date is rejected and the field keeps the day it had.
        assertEquals(day, text(form, R.id.s_time));
    }

    @Test
    public void ordersOfBothTypesOpenForEditing() {
        HistoryActivity history = open(HistoryActivity.class);
        ListView orders = history.findViewById(R.id.lv);
        waitFor(() -> rows(orders) == 2); // PS1003 pickup, PS1002 delivery
        // Row 0 is PS1003, a pickup order, so it opens the pickup form titled 修改自提单.
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.cancel_bt).performClick();
        YuLuDanActivity pickup = next(history, YuLuDanActivity.class);
        waitFor(() -> text(pickup, R.id.client_name_tv).equals("何强"));
        assertEquals("修改自提单 13900000004 冰箱 自然进店", text(pickup, R.id.title_tv) + " " + text(pickup, R.id.client_tell_tv) + " "
                + text(pickup, R.id.shang_type) + " " + text(pickup, R.id.c_soure));
        goods(pickup, "G001", "2");
        pickup.findViewById(R.id.zj).performClick();
        AbsListView lines = pickup.findViewById(R.id.ll_qingdan1);
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.edite156).performClick(); // the line added, not PS1003's G004
        assertEquals("G001 2", text(pickup, R.id.good_id) + " " + text(pickup, R.id.good_num));
        // Row 1 is PS1002, a delivery order, and must open the delivery form with its address,
        // route code and install code.
        orders.getAdapter().getView(1, null, orders).findViewById(R.id.cancel_bt).performClick();
        YuLuSendGoodActivity delivery = next(history, YuLuSendGoodActivity.class);
        waitFor(() -> text(delivery, R.id.client_name_tv).equals("刘芳"));
        assertEquals("修改送货单 天河路100号 TH01 AZ01", text(delivery, R.id.title_tv) + " " + text(delivery, R.id.qu) + " "
                + text(delivery, R.id.luxianma) + " " + text(delivery, R.id.re_cangku));
    }

    @Test
    public void twoVouchersLowerThePrice() {
        YuLuSendGoodActivity form = deliveryForm();
        form.findViewById(R.id.youhuidan).performClick();
        // Until goods and shop are both set, the voucher button only shows a toast.
        assertEquals("门店和商品号都要填", toast());
        goods(form, "G001", "1");
        pick(form, R.id.dmendian, "S01");
        YouhuiActivity vouchers = vouchers(form, R.id.youhuidan, 0, 1);
        // The chosen voucher ids come back in the vid extra, each followed by a comma.
        assertEquals("V001,V002,", shadowOf(vouchers).getResultIntent().getStringExtra("vid"));
        // The two vouchers take 2999.00 down to 2699.0, 300 less in all.
        assertEquals("2699.0", text(form, R.id.good_price));
    }

    @Test
    public void scannedBarcodeFillsTheGoodsCode() {
        YuLuDanActivity form = pickupForm();
        form.findViewById(R.id.sys).performClick();
        ScanQRCodeActivity scanner = next(form, ScanQRCodeActivity.class);
        View camera = scanner.findViewById(R.id.fl_my_container);
        EditText seen = camera.findViewWithTag(CaptureFragment.TAG_INPUT); // what the camera would read
        seen.setText("6900000000000");
        camera.findViewWithTag(CaptureFragment.TAG_SCAN).performClick();
        // An unknown barcode only shows a toast and leaves the scanner open, while a known one
        // closes it.
        waitFor(() -> "未找到该条码的商品".equals(toast()));
        seen.setText("6901234500035");
        camera.findViewWithTag(CaptureFragment.TAG_SCAN).performClick();
        waitFor(scanner::isFinishing);
        back(form, scanner);
        pause();
        assertEquals("G003", text(form, R.id.good_id));
        // The description comes from a later lookup, so it is waited for rather than asserted at
        // once.
        waitFor(() -> text(form, R.id.good_miaoshu).equals("海尔 470升多门冰箱 BCD-470"));
    }
}
