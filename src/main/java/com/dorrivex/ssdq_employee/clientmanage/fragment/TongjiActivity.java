/*
 * Shows a screen of bar charts fed from sample lists built in memory, not from the server.
 * initdata fills both lists before any chart gets them, and the four charts in the screen's own
 * layout start with the first list. The radio group swaps what char_lay holds: rb1 and rb2 inflate
 * a fresh char_layout fed with the first or second list, while rb3 and rb4 leave it empty.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.weight.BarChartLeftView;
import com.dorrivex.ssdq_employee.weight.BarChartRightView;
import com.dorrivex.ssdq_employee.weight.ChartData;

import java.util.ArrayList;
import java.util.List;

public class TongjiActivity extends BaseActivity {
    RadioGroup rgtongji;
    LinearLayout char_lay;//图表
    /**
     * Ten entries, 测试0 to 测试9, with values 10 to 19; shown at start and by rb1.
     */
    List<ChartData> chartDatas = new ArrayList<>();
    /**
     * Nineteen entries, 周0 to 周18, with values 10 to 28; shown by rb2.
     */
    List<ChartData> chartDatas1 = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        // Every view looked up in initContentView must exist in this layout, or setData is called
        // on null.
        return R.layout.tongji_layout;
    }

    @Override
    public void initContentView() {
        setTitle("客户统计");
        // Runs before the setData calls below so the charts receive filled lists.
        initdata();
        rgtongji = (RadioGroup) findViewById(R.id.rgtongji);
        char_lay = (LinearLayout) findViewById(R.id.char_lay);

        BarChartLeftView leftView = (BarChartLeftView) findViewById(R.id.bc_left);
        BarChartRightView rightView = (BarChartRightView) findViewById(R.id.bc_right);
        BarChartLeftView leftView1 = (BarChartLeftView) findViewById(R.id.bc_left1);
        BarChartRightView rightView1 = (BarChartRightView) findViewById(R.id.bc_right1);
        // All four charts start with the ten-entry list, before any radio button is checked.
        leftView.setData(chartDatas);
        rightView.setData(chartDatas);
        rightView1.setData(chartDatas);
        leftView1.setData(chartDatas);

        rgtongji.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        // Clearing first keeps a single chart set in char_lay; each check of rb1
                        // or rb2 builds new views instead of reusing old ones.
                        char_lay.removeAllViews();
                        // With a null parent the inflated root's own layout_ attributes are not
                        // applied; addView below gives it char_lay's default parameters.
                        View view = View.inflate(TongjiActivity.this, R.layout.char_layout, null);
                        BarChartLeftView leftView = (BarChartLeftView) view.findViewById(R.id.bc_left);
                        BarChartRightView rightView = (BarChartRightView) view.findViewById(R.id.bc_right);
                        BarChartLeftView leftView1 = (BarChartLeftView) view.findViewById(R.id.bc_left1);
                        BarChartRightView rightView1 = (BarChartRightView) view.findViewById(R.id.bc_right1);
                        leftView.setData(chartDatas);
                        rightView.setData(chartDatas);
                        rightView1.setData(chartDatas);
                        leftView1.setData(chartDatas);
                        char_lay.addView(view);

                        break;
                    case R.id.rb2:
                        char_lay.removeAllViews();
                        View view2 = View.inflate(TongjiActivity.this, R.layout.char_layout, null);
                        BarChartLeftView leftView2 = (BarChartLeftView) view2.findViewById(R.id.bc_left);
                        BarChartRightView rightView2 = (BarChartRightView) view2.findViewById(R.id.bc_right);
                        BarChartLeftView leftView1_2 = (BarChartLeftView) view2.findViewById(R.id.bc_left1);
                        BarChartRightView rightView1_2 = (BarChartRightView) view2.findViewById(R.id.bc_right1);
                        // Same layout as rb1, fed with the 19-entry list instead.
                        leftView2.setData(chartDatas1);
                        rightView2.setData(chartDatas1);
                        leftView1_2.setData(chartDatas1);
                        rightView1_2.setData(chartDatas1);
                        char_lay.addView(view2);
                        break;
                    case R.id.rb3:
                        // rb3 and rb4 only clear the container, so no chart shows for them.
                        char_lay.removeAllViews();
                        break;
                    case R.id.rb4:
                        char_lay.removeAllViews();
                        break;
                }
            }
        });
    }


    private void initdata() {
        for (int i = 0; i < 10; i++) {
            ChartData cd = new ChartData();
            cd.setName("测试" + i);
            // i + 10 gives 10 for i = 0 up to 19 for i = 9.
            cd.setValue(i + 10);
            chartDatas.add(cd);
        }
        for (int i = 0; i < 19; i++) {
            ChartData cd = new ChartData();
            cd.setName("周" + i);
            cd.setValue(i + 10);
            chartDatas1.add(cd);
        }
    }
}
