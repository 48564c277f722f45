/*
 * Search screen for records. The search button sends the trimmed query to HttpHelper.receptionList
 * and keeps the returned list in results. It then shows that list through a new KehuAdapter.
 * Tapping a row opens LuyinActivity with that row's rec_id, so clicks always index into the latest
 * search result.
 */
package com.dorrivex.ssdq_employee;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.bean.KehuBean;
import com.dorrivex.ssdq_employee.clientmanage.fragment.LuyinActivity;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.index.adapter.KehuAdapter;

import java.util.ArrayList;

/**
 * 搜索
 *
 */
public class SearchActivity extends FragmentActivity {
    private TextView title_tv;
    private TextView right_tv;
    private ImageView back_iv;
    private ImageView right_iv;
    private FrameLayout contentPanel;
    private LinearLayout title_template;
    private LinearLayout title_bar_lly;
    private View top_view;
    TextView search_bt;
    EditText searchEt;
    ArrayList<KehuBean.DataBean> results;
    ListView lv;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_lay);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else{
            findViewById(R.id.top_view).setVisibility(View.GONE);}
        // Looked up after the version check, so on older versions this refers to the view that was
        // already hidden.
        top_view = findViewById(R.id.top_view);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs back handling, then sets the left-slide animation and finishes, which gives
                // the slide-out transition on leaving.
                onBackPressed();
            SearchActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
            }
        });
        lv = (ListView) findViewById(R.id.lv);
        search_bt = (TextView) findViewById(R.id.search_bt);
        searchEt = (EditText) findViewById(R.id.textView2);
        findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the query text; the list keeps showing the last results until the
                // next search.
                searchEt.setText("");
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(SearchActivity.this, LuyinActivity.class);
                // results must hold the list shown in lv; it is only set by a search, so rows
                // exist only after one has returned.
                intent.putExtra("rec_id", results.get(position).getRec_id());
                startActivity(intent);
            }
        });
        search_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is "" and the trimmed query is the second, followed by the
                // fixed values 1 and 999.
                HttpHelper.receptionList("",searchEt.getText().toString().trim(),1,999,new ArrayCallBack<KehuBean.DataBean>(SearchActivity.this) {
                    @Override
                    public void onSuccess(ArrayList<KehuBean.DataBean> data) {
                        results = data;
                        // A null or empty result gives a toast, but the adapter is still rebuilt
                        // with data, so the previous rows are replaced.
                        if (data == null || data.size() == 0) {
                            Toast.makeText(SearchActivity.this, "搜索未找到相关内容", Toast.LENGTH_SHORT).show();
                        }
                        KehuAdapter kehuAdapter = new KehuAdapter(SearchActivity.this, data);
                       lv.setAdapter(kehuAdapter);
                    }
                });

            }
        });
    }
}
