/*
 * Builds the bottom tab bar at runtime from the employee type read through SharedUtil: types WX,
 * SHY and AZ get two tabs, and every other type, including none stored, gets three. addTab gives
 * each RadioButton the id of its fragment's list index plus one, and onCheckedChanged uses that
 * mapping to show the chosen fragment and hide the rest. The live activity is also kept in a
 * static field for getInstance.
 */
package com.dorrivex.ssdq_employee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrivex.ssdq_employee.chat.AddContactActivity;
import com.dorrivex.ssdq_employee.fragment.ClientmanagerFragment_employee;
import com.dorrivex.ssdq_employee.fragment.GerenFragment_employee;
import com.dorrivex.ssdq_employee.fragment.IndexFragment_employee;
import com.dorrivex.ssdq_employee.fragment.IndexFragment_fuwu;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页：按员工类型放底部标签（销售：首页、客户管理、我的；服务：首页、我的）
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private static MainActivity instance;
    private final List<Fragment> fragments = new ArrayList<>();

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_add_friend).setOnClickListener(v -> startActivity(new Intent(this, AddContactActivity.class)));
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        if (Arrays.asList("WX", "SHY", "AZ").contains(SharedUtil.getRemp_type())) {
            addTab(tabs, "首页", new IndexFragment_fuwu());
        } else {
            addTab(tabs, "首页", new IndexFragment_employee());
            addTab(tabs, "客户管理", new ClientmanagerFragment_employee());
        }
        addTab(tabs, "我的", new GerenFragment_employee());
        // The listener is set before the first check, so the check below fires onCheckedChanged
        // and adds the first fragment.
        tabs.setOnCheckedChangeListener(this);
        if (tabs.getChildCount() > 0) {
            tabs.check(tabs.getChildAt(0).getId());
        }
    }

    private void addTab(RadioGroup tabs, String title, Fragment fragment) {
        RadioButton tab = new RadioButton(this);
        // Read before fragments.add below, so the id is this fragment's index plus one; e.g. the
        // third tab gets id 3 and onCheckedChanged maps it back to index 2.
        tab.setId(fragments.size() + 1);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setButtonDrawable(null);
        tab.setBackgroundResource(R.drawable.main_tab_bg);
        tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        tabs.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        fragments.add(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            // A fragment is added on its first selection only and afterwards shown or hidden, so
            // each keeps its view between tab switches.
            if (i == checkedId - 1) {
                if (f.isAdded()) {
                    ft.show(f);
                } else {
                    ft.add(R.id.main_content, f);
                }
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.commitNow();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer MainActivity
        // created before this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
