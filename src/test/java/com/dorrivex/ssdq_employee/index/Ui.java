package com.dorrivex.ssdq_employee.index;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What a user does on the store screens: open one from the sales home tab, type, pick from popups and wheels. */
public final class Ui {

    private Ui() {
    }

    /** Signs the seeded sales employee in and starts the screen as the home tab does. */
    public static <T extends Activity> T open(Class<T> screen) {
        Activity main = TestApp.signIn(TestApp.SALES);
        return Robolectric.buildActivity(screen, new Intent(main, screen)).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into a field and lets the screens' 500 ms typing delay pass. */
    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
        pause();
    }

    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The content of the popup shown last. */
    public static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null || !p.isShowing() ? null : p.getContentView();
    }

    public static void pick(Activity a, int id, String row) {
        pick(a, id, R.id.menuitem, row);
    }

    /** Taps a field that opens a popup list (at once or once its data has come) and taps the row showing that text. */
    public static void pick(Activity a, int id, int rowId, String row) {
        a.findViewById(id).performClick();
        int[] at = {-1};
        TestApp.waitFor(() -> {
            ListView list = popup() == null ? null : popup().findViewById(R.id.menulist);
            for (at[0] = 0; list != null && at[0] < list.getCount(); at[0]++) {
                if (text(list.getAdapter().getView(at[0], null, list), rowId).equals(row)) {
                    return true;
                }
            }
            return false;
        });
        ListView list = popup().findViewById(R.id.menulist);
        View item = list.getAdapter().getView(at[0], null, list);
        if (!item.findViewById(rowId).performClick()) {
            list.performItemClick(item, at[0], at[0]);
        }
    }

    /** Rows of a list, less its footer. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    /** Taps a wheel of the open picker that many rows below (or above) its middle. */
    public static void turn(int wheelId, int steps) {
        View wheel = popup().findViewById(wheelId);
        wheel.measure(0, 0);
        float y = wheel.getHeight() / 2f + steps * wheel.getMeasuredHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, y, 0));
    }

    /** Hands what a screen finished with back to the screen that started it for a result. */
    public static void back(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
