package com.dorrivex.ssdq_employee.clientmanage.fragment;

import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.DealScreensTest.pick;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.DealScreensTest.toastAfter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.bean.IntentList;
import com.dorrivex.ssdq_employee.bean.YixiangCP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** C23, C24 (and, as they come in, C19, C21, C22): the follow-up, no-deal and closure-review screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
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

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void intentionGoodsAreAddedFromShopStorageAndGoodsNumber() {
        signIn(TestApp.SALES);
        // NoChengjiaoActivity's "编辑" for a reception without goods passes only "rid"
        NoDealEditActivity screen = open(NoDealEditActivity.class, "R005");
        screen.findViewById(R.id.md).performClick();
        pick(0);
        screen.findViewById(R.id.cangku).performClick();
        pick(1);
        type(screen, R.id.good_id, "G005");
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.good_miaoshu).equals("小天鹅 10公斤滚筒洗衣机"));
        type(screen, R.id.sl, "2");
        type(screen, R.id.qwjg, "2400");
        type(screen, R.id.cg, "2350");
        screen.findViewById(R.id.adddingdan).performClick();
        View goods = row(screen, R.id.ll_qingdan, 0);
        assertEquals("￥2599.00", text(goods, R.id.yj));
        assertEquals("S01K2", text(goods, R.id.ck));
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.count));
        goods.findViewById(R.id.jia).performClick();
        screen.findViewById(R.id.queding).performClick();
        YixiangCP.DataBean back = ((IntentList) shadowOf(screen).getResultIntent().getSerializableExtra("list")).list.get(0);
        assertEquals("G005 3 2400 2350 S01 S01K2", back.getGid() + " " + back.getQty() + " " + back.getGexpect_price() + " "
                + back.getCg_pirce() + " " + back.out_shid + " " + back.out_stid);
    }

    @Test
    public void goodsNeedEveryFieldAnUnknownNumberIsToldAndTickedRowsAreDeleted() {
        signIn(TestApp.SALES);
        NoDealEditActivity screen = open(NoDealEditActivity.class, "R005");
        View add = screen.findViewById(R.id.adddingdan);
        assertEquals("门店还没选", toastAfter(add::performClick));
        screen.findViewById(R.id.md).performClick();
        pick(0);
        assertEquals("仓库还没选", toastAfter(add::performClick));
        screen.findViewById(R.id.cangku).performClick();
        pick(0);
        assertEquals("商品不存在", toastAfter(() -> type(screen, R.id.good_id, "G999")));
        type(screen, R.id.good_id, "G001");
        waitFor(() -> !text(screen.getWindow().getDecorView(), R.id.good_miaoshu).isEmpty());
        type(screen, R.id.sl, "1");
        assertEquals("期望价格还没填", toastAfter(add::performClick));
        type(screen, R.id.qwjg, "2800");
        add.performClick();
        row(screen, R.id.ll_qingdan, 0);
        screen.findViewById(R.id.del).performClick();
        waitFor(() -> ((ListView) screen.findViewById(R.id.ll_qingdan)).getChildCount() == 0);
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.count));
    }
}
