package com.dorrivex.ssdq_employee.clientmanage.fragment;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** C28-C29: the customers of the client-management area, as a sales employee meets them. */
@RunWith(RobolectricTestRunner.class)
public class ClientJobsTest {

    /** Signs the sales employee in and taps the main tab of that title; returns the tab's view. */
    static View tab(String title) {
        MainActivity main = signIn(TestApp.SALES);
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        int i = 0;
        while (!title.contentEquals(((RadioButton) tabs.getChildAt(i)).getText())) {
            i++;
        }
        tabs.getChildAt(i).performClick();
        return main.getSupportFragmentManager().getFragments().get(i).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the shown BeizhuAlertDialog(1), confirms, and waits for the request it sends. */
    static void answer(String value) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(value);
        dialog.findViewById(R.id.retry).performClick();
        settled();
    }

    /** Waits until no loading dialog shows. */
    static void settled() {
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void myCustomersOpenTheirCardWhereTheBrandIsKept() {
        View me = tab("我的");
        me.findViewById(R.id.kehu).performClick();
        Mykehu list = next((android.app.Activity) me.getContext(), Mykehu.class);
        ListView rows = list.findViewById(R.id.mylv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3 + 1);
        shadowOf(rows).performItemClick(1);
        KehuDetail card = next(list, KehuDetail.class);
        waitFor(() -> text(card.getWindow().getDecorView(), R.id.name).equals("黄伟"));
        View v = card.getWindow().getDecorView();
        assertEquals("男 13900000002 工程师 广东省广州市越秀区北京街道北京路8号 格力",
                String.join(" ", text(v, R.id.sex), text(v, R.id.phone), text(v, R.id.zhiye), text(v, R.id.add), text(v, R.id.pinpai)));
        card.findViewById(R.id.pinpai).performClick();
        answer("海尔");
        assertEquals("海尔", text(v, R.id.pinpai));
        card.findViewById(R.id.kehu).performClick();
        answer("想换双门冰箱");
        shadowOf(rows).performItemClick(1);
        KehuDetail again = next(list, KehuDetail.class);
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.pinpai).equals("海尔"));
        assertEquals("想换双门冰箱", text(again.getWindow().getDecorView(), R.id.kehu));
    }
}
