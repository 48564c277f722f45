/*
 * Builds a client-management screen: a tab strip over a pager of four client-list fragments, plus
 * buttons that each open another activity. initView calls initfragment first, so the shared
 * fragments list is full before it is handed with titles to MainAdapter, and only then links the
 * tabs to the pager. A role code read from SharedUtil decides whether the shenke button is shown.
 * All clicks go to onClick, which picks the target activity by view id.
 */
package com.dorrivex.ssdq_employee.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.SearchActivity;
import com.dorrivex.ssdq_employee.adapter.MainAdapter;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.clientmanage.fragment.AddClientActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.BanliList;
import com.dorrivex.ssdq_employee.clientmanage.fragment.ChaxunActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.ClientmanageFragment;
import com.dorrivex.ssdq_employee.clientmanage.fragment.DaijiedaiClientmanageFragment;
import com.dorrivex.ssdq_employee.clientmanage.fragment.QianzaiClientmanageFragment;
import com.dorrivex.ssdq_employee.clientmanage.fragment.TongjiActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.YixiangClientmanageFragment;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

import java.util.ArrayList;
import java.util.List;

public class ClientmanagerFragment_employee extends BaseFragment implements View.OnClickListener {
    TabLayout tab_layout;
    ViewPager viewpager;
    /**
     * titles and fragments are passed together to MainAdapter, so their orders must stay in step:
     * index 1 here goes with the second fragment built in initfragment, whose type is 3, not 2.
     */
    String[] titles = {"待接待客户", "潜在客户", "目标客户", "成交客户"};
    /**
     * Filled by initfragment, which only appends, and read by the adapter built in initView.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    LinearLayout shenke;

    @Override
    public View initView() {
        View inflate = View.inflate(getContext(), R.layout.clientmanagerfragment_employee, null);

        // Must run before the adapter below is created, since the adapter receives this list as it
        // stands.
        initfragment();
        tab_layout = (TabLayout) inflate.findViewById(R.id.tab_layout);


        inflate.findViewById(R.id.salesdan).setOnClickListener(this);
        inflate.findViewById(R.id.check).setOnClickListener(this);
        inflate.findViewById(R.id.zidian).setOnClickListener(this);
        inflate.findViewById(R.id.search).setOnClickListener(this);
        shenke = (LinearLayout) inflate.findViewById(R.id.shenke);
        shenke.setOnClickListener(this);

        // type is compared with equals, so SharedUtil must return a non-null code here or this
        // line throws.
        String type = SharedUtil.getRemp_type();
        // Only the codes XSDZ and XSZG show shenke; any other code, empty included, hides it with
        // GONE so it takes no room in the layout.
        if (type.equals("XSDZ") || type.equals("XSZG")) {
            shenke.setVisibility(View.VISIBLE);
        } else {
            shenke.setVisibility(View.GONE);
        }

        viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
        // Child fragment manager because the pages live inside this fragment rather than directly
        // in the activity.
        viewpager.setAdapter(new MainAdapter(getChildFragmentManager(), fragments, titles));
        // Linking after setAdapter lets the tab strip take its tabs from the adapter that is now
        // in place.
        tab_layout.setupWithViewPager(viewpager);
        return inflate;
    }


    @Override
    public void initData() {
    }

    /**
     * Set in initfragment to the first page, the one with type 1.
     */
    DaijiedaiClientmanageFragment fragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                Intent intent2 = new Intent(context, SearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.salesdan:
                Intent intent3 = new Intent(context, AddClientActivity.class);
                // Started for a result with request code 190; onActivityResult above hands every
                // result straight to the superclass.
                startActivityForResult(intent3, 190);
                break;
            case R.id.check:
                Intent intent4 = new Intent(context, ChaxunActivity.class);
                startActivity(intent4);
                break;

            case R.id.zidian:
                Intent intent5 = new Intent(context, TongjiActivity.class);
                startActivity(intent5);
                break;
            case R.id.shenke:
                Intent intent1 = new Intent(context, BanliList.class);
                startActivity(intent1);
                break;

            default:
                break;
        }

    }


    /**
     * Each page gets a Bundle whose int "type" is, in tab order, 1, 3, 2, 4, so tab position i
     * does not map to type i+1.
     */
    private void initfragment() {
        fragment = new DaijiedaiClientmanageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        fragments.add(fragment);


        QianzaiClientmanageFragment f2 = new QianzaiClientmanageFragment();
        Bundle bundle2 = new Bundle();

        bundle2.putInt("type", 3);
        f2.setArguments(bundle2);
        fragments.add(f2);


        YixiangClientmanageFragment f3 = new YixiangClientmanageFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        f3.setArguments(bundle3);
        fragments.add(f3);

        ClientmanageFragment f4 = new ClientmanageFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 4);
        f4.setArguments(bundle4);
        fragments.add(f4);

    }
}
