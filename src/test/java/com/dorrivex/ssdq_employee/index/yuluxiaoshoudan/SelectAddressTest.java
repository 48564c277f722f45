/*
 * Drives the address picker that the delivery form opens, through Robolectric. address() taps a
 * form field and builds the picker from the intent that tap recorded. Each test then turns or
 * dismisses the wheel popup and filters the area list by type. It ends by reading the result
 * intent or the list's rows. Where a test reads children or sends touches, the list and the letter
 * strip are measured and laid out by hand, because nothing lays them out otherwise.
 */
package com.dorrivex.ssdq_employee.index.yuluxiaoshoudan;

import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.index.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D7: picking a delivery address (province, city, district, residential area) for the delivery form. */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressTest {

    /** Taps an address field of the form; the wheel opens when the new screen gets the focus. */
    static SelectAddress address(YuLuSendGoodActivity form, int field) {
        // The tap only records the next intent, and the picker is built from that same intent, so
        // it gets whatever extras the form put in.
        form.findViewById(field).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        // Without windowFocusChanged(true) the wheel popup does not show, and the later steps that
        // reach into a popup would have none to use.
        return Robolectric.buildActivity(SelectAddress.class, intent).setup().windowFocusChanged(true).get();
    }

    @Test
    public void addressesInTwoProvincesComeBackWithTheirIds() {
        YuLuSendGoodActivity form = PreSaleTest.deliveryForm();
        SelectAddress address = address(form, R.id.shengshi);
        // Confirming with right_tv before any wheel has moved is refused with a toast.
        address.findViewById(R.id.right_tv).performClick();
        assertEquals("未选择地区", toast());
        // Each wheel turns one step, and the confirmed text below shows where the three steps
        // land.
        turn(R.id.province_wv, 1);
        turn(R.id.city_wv, 1);
        turn(R.id.qu_wv, 1);
        popup().findViewById(R.id.retry).performClick();
        assertEquals("山东省青岛市市北区", text(address, R.id.xuanze));
        ListView areas = address.findViewById(R.id.lvvv);
        // Three areas come back for the district, and the type filter below narrows them to one.
        assertEquals(3, rows(areas));
        address.findViewById(R.id.all).performClick();
        popup().findViewById(R.id.zhuzaixiaoqu).performClick();
        assertEquals(1, rows(areas));
        areas.performItemClick(null, 0, 0);
        // Tapping the area's row puts four ids in the result: province, city, district and the
        // area's own id, which here extends the district id 370203.
        Intent picked = shadowOf(address).getResultIntent();
        assertEquals("370000 370200 370203 370203002", picked.getStringExtra("p") + " " + picked.getStringExtra("c") + " "
                + picked.getStringExtra("z") + " " + picked.getStringExtra("qu_id"));
        // After back() the form's field joins the district text and the area name.
        back(form, address);
        assertEquals("山东省青岛市市北区延安路小区", text(form, R.id.shengshi));
        // The note that the area has no default route comes later than the return, so the check
        // polls for it.
        waitFor(() -> "该区域没有默认线路".equals(toast()));

        // This time the picker opens from the refresh field. Only the city and district wheels
        // turn and no area is picked, so the result carries the address text under "add" instead
        // of an area id.
        address = address(form, R.id.refresh);
        turn(R.id.city_wv, 1);
        turn(R.id.qu_wv, 1);
        popup().findViewById(R.id.retry).performClick();
        address.findViewById(R.id.right_tv).performClick();
        picked = shadowOf(address).getResultIntent();
        assertEquals("440000 440300 440305 广东省深圳市南山区", picked.getStringExtra("p") + " " + picked.getStringExtra("c") + " "
                + picked.getStringExtra("z") + " " + picked.getStringExtra("add"));
    }

    @Test
    public void aTypeBeforeAnyDistrictAndTheLettersOfTheAreasOfAType() {
        SelectAddress address = address(PreSaleTest.deliveryForm(), R.id.shengshi);
        // Closing the wheel popup at once leaves no district chosen, so the type filter finds zero
        // rows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss(); // no district yet
        address.findViewById(R.id.all).performClick();
        popup().findViewById(R.id.shiwu).performClick();
        ListView areas = address.findViewById(R.id.lvvv);
        assertEquals(0, rows(areas));
        // Tapping xuanze brings the wheel back, and confirming it as it opened picks the district
        // noted.
        address.findViewById(R.id.xuanze).performClick();
        popup().findViewById(R.id.retry).performClick(); // 广东省 广州市 天河区
        address.findViewById(R.id.all).performClick();
        popup().findViewById(R.id.zhuzaixiaoqu).performClick(); // 石牌街道, 五山街道
        View letters = address.findViewById(R.id.MyLetterListView01);
        // The strip is 20 px wide and 260 px tall, and the touch at y 225 falls in its lower part,
        // on the letter the test marks.
        letters.layout(0, 0, 20, 260);
        long t = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 225, 0)); // W
        // At 40 px high the list builds a single row, so child 0 is the row the letter jump moved
        // to the top.
        areas.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        areas.layout(0, 0, 480, 40);
        assertEquals("五山街道", text(areas.getChildAt(0), R.id.name));
    }

    @Test
    public void scrollingTheAreasShowsTheOverlay() {
        SelectAddress address = address(PreSaleTest.deliveryForm(), R.id.shengshi);
        popup().findViewById(R.id.retry).performClick();
        ListView areas = address.findViewById(R.id.lvvv);
        areas.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        areas.layout(0, 0, 480, 150);
        long t = SystemClock.uptimeMillis();
        areas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 140, 0));
        // After the touch down at y 140, six moves from y 120 to 20 in steps of 20 drag the list
        // upward.
        for (int y = 120; y > 0; y -= 20) { // a finger drags the list up
            areas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        TextView overlay = null;
        // The overlay lives in its own window, so it is looked for among the window roots, and the
        // last TextView root found wins.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root instanceof TextView) {
                overlay = (TextView) root;
            }
        }
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay shows the name in the first visible row.
        assertEquals(text(areas.getChildAt(0), R.id.name), overlay.getText().toString());

        // The finger lifts to end the scroll before the type filter changes.
        areas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
        address.findViewById(R.id.all).performClick();
        popup().findViewById(R.id.qita).performClick(); // 天河区 has no area of this type
        // The list is laid out again so its rows match the data after the new filter.
        areas.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        areas.layout(0, 0, 480, 150);
        assertEquals(0, rows(areas));
        address.findViewById(R.id.all).performClick();
        popup().findViewById(R.id.zhuzaixiaoqu).performClick();
        assertEquals(2, rows(areas));
    }
}
