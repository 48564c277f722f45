package com.dorrivex.ssdq_employee.clientmanage.fragment;

import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C23, C24 (and, as they come in, C19, C21, C22): the follow-up, no-deal and closure-review screens. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {

    static <T extends Activity> T open(Class<T> type, String rid) {
        return Robolectric.buildActivity(type, new Intent().putExtra("rid", rid)).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row `row` of the list once the answer has filled it. */
    static View row(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        waitFor(() -> list.getChildCount() > row);
        return list.getChildAt(row);
    }

    @Test
    public void historyListsEveryFollowUpNewestFirst() {
        signIn(TestApp.SALES);
        GenjinHistory screen = open(GenjinHistory.class, "R001");
        assertEquals("已发送优惠信息", text(row(screen, R.id.lv, 0), R.id.info));
        assertEquals("张晓明", text(row(screen, R.id.lv, 0), R.id.genjinren));
        assertEquals("客户想再比较两款空调", text(row(screen, R.id.lv, 1), R.id.info));
    }

    @Test
    public void noDealRecordShowsTypeReasonsTimeAndGoods() {
        signIn(TestApp.SALES);
        NOchengjiaoDetail screen = open(NOchengjiaoDetail.class, "R002");
        View goods = row(screen, R.id.yxlv, 0);
        assertEquals("价格原因", text(screen.getWindow().getDecorView(), R.id.c_type));
        assertEquals("价格偏高 竞品更便宜 其他门店", text(screen.getWindow().getDecorView(), R.id.rea) + " "
                + text(screen.getWindow().getDecorView(), R.id.rea1) + " " + text(screen.getWindow().getDecorView(), R.id.rea2));
        assertTrue(text(screen.getWindow().getDecorView(), R.id.time).endsWith("至"));
        assertEquals("希望送货上门", text(screen.getWindow().getDecorView(), R.id.xuqiu));
        assertTrue(((CompoundButton) screen.findViewById(R.id.xy)).isChecked());
        assertEquals("海尔 470升多门冰箱 BCD-470", text(goods, R.id.name));
        assertEquals("￥3600", text(goods, R.id.qwj));
        assertEquals("￥3500", text(goods, R.id.hfzdj));
        assertEquals(View.GONE, goods.findViewById(R.id.ii).getVisibility());
    }
}
