/*
 * Shows the employee home screen: a tab pager of four client lists whose titles carry counts from
 * the server, plus shortcut buttons. initView only binds views; the pager stays empty until
 * loadClientCounts succeeds. Each onResume calls loadClientCounts(0), whose callback writes the
 * counts into titles, rebuilds the four fragments, sets a new adapter, relinks the tabs and
 * selects a page. Each page gets this fragment through setHostFragment, and loadClientCounts is
 * public, so it can also be called with another page. initData only saves the user's head value to
 * SharedUtil.
 */
package com.dorrivex.ssdq_employee.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.SearchActivity;
import com.dorrivex.ssdq_employee.adapter.MainAdapter;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.bean.FuckCount;
import com.dorrivex.ssdq_employee.bean.UserInfor;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.index.buliangchanpin.BuliangActivity;
import com.dorrivex.ssdq_employee.index.chaxun.ChaxunActiyity;
import com.dorrivex.ssdq_employee.index.fragment.ChengjiaoKehuFragment;
import com.dorrivex.ssdq_employee.index.fragment.DaijieKehuFragment;
import com.dorrivex.ssdq_employee.index.fragment.QianzaiKehuFragment;
import com.dorrivex.ssdq_employee.index.fragment.YixiangKehuFragment;
import com.dorrivex.ssdq_employee.index.huashubaodian.HuashubaodianActivity;
import com.dorrivex.ssdq_employee.index.yuluxiaoshoudan.DingdanActivity;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment_employee extends BaseFragment implements View.OnClickListener {

    TabLayout tab_layout;
    ViewPager viewpager;
    /**
     * These are the bare labels. loadClientCounts rebuilds each title from the literal label, so repeated
     * loads never stack counts onto a title.
     */
    String[] titles = {"待接待客户", "潜在客户", "目标客户", "成交客户"};
    /**
     * Cleared and rebuilt by initfragment on every successful count load.
     */
    List<BaseFragment> fragments = new ArrayList<>();


    @Override
    public View initView() {
        View inflate = View.inflate(getContext(), R.layout.indexfragment_employee, null);

        tab_layout = (TabLayout) inflate.findViewById(R.id.tab_layout);


        inflate.findViewById(R.id.salesdan).setOnClickListener(this);
        inflate.findViewById(R.id.check).setOnClickListener(this);
        inflate.findViewById(R.id.zidian).setOnClickListener(this);
        inflate.findViewById(R.id.kehu).setOnClickListener(this);
        inflate.findViewById(R.id.buliang).setOnClickListener(this);
        inflate.findViewById(R.id.caiji).setOnClickListener(this);
        inflate.findViewById(R.id.kehu1).setOnClickListener(this);
        inflate.findViewById(R.id.saoyisao).setOnClickListener(this);
        inflate.findViewById(R.id.search).setOnClickListener(this);
        // the pager is filled once the client counts have loaded
        viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);

        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume and always selects the first tab, so the tab open before leaving
        // is not kept.
        loadClientCounts(0);

    }


    /**
     * position is the page selected after the rebuild; loadClientCounts(2) ends on the third tab,
     * whose fragment has type 2.
     */
    public void loadClientCounts(int position) {
        HttpHelper.clientCount(new ObjectCallBack<FuckCount>() {
            @Override
            public void onSuccess(String message, FuckCount data) {
                Log.i("dufkc", "" + data.toString());
                // data.getData() must hold at least four entries; get throws if fewer come back. A
                // count of 5 at index 0 gives the first label, a newline, then "5".
                titles[0] = "待接待客户" + "\n" + data.getData().get(0);
                titles[1] = "潜在客户" + "\n" + data.getData().get(1);
                titles[2] = "目标客户" + "\n" + data.getData().get(2);
                titles[3] = "成交客户" + "\n" + data.getData().get(3);

                // Builds new fragment objects each time, so the adapter set next never serves
                // pages from an earlier load.
                initfragment();
                viewpager.setAdapter(new MainAdapter(getChildFragmentManager(), fragments, titles));
                viewpager.getAdapter().notifyDataSetChanged();
                // Relinking after the new adapter is set makes the tabs show the updated titles.
                tab_layout.setupWithViewPager(viewpager);
                // Done last, once the tabs are linked, so tab strip and pager both land on the
                // same page.
                viewpager.setCurrentItem(position);
            }
        });
    }


    @Override
    public void initData() {
        // Nothing here touches the views; the result only updates the value kept in SharedUtil.
        HttpHelper.userInfo(new ObjectCallBack<UserInfor.DataBean>() {
            @Override
            public void onSuccess(String message, UserInfor.DataBean data) {
                SharedUtil.saveimg(data.getHead());
            }
        });
    }

    /**
     * Clearing first keeps the list at exactly four pages however many times the counts are
     * loaded. The types are again 1, 3, 2, 4 in tab order.
     */
    private void initfragment() {
        fragments.clear();
        DaijieKehuFragment fragment = new DaijieKehuFragment();
        // Each page gets a reference to this fragment.
        fragment.setHostFragment(this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        fragments.add(fragment);


        QianzaiKehuFragment f2 = new QianzaiKehuFragment();
        f2.setHostFragment(this);
        Bundle bundle2 = new Bundle();

        bundle2.putInt("type", 3);
        f2.setArguments(bundle2);
        fragments.add(f2);


        YixiangKehuFragment f3 = new YixiangKehuFragment();
        f3.setHostFragment(this);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        f3.setArguments(bundle3);
        fragments.add(f3);

        ChengjiaoKehuFragment f4 = new ChengjiaoKehuFragment();
        f4.setHostFragment(this);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 4);
        f4.setArguments(bundle4);
        fragments.add(f4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                Intent intent2 = new Intent(context, SearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.salesdan:
                Intent intent = new Intent(context, DingdanActivity.class);
                startActivity(intent);
                break;
            case R.id.check:
                Intent intent1 = new Intent(context, ChaxunActiyity.class);
                startActivity(intent1);
                break;
            //字典
            case R.id.zidian:
                Intent intent6 = new Intent(context, HuashubaodianActivity.class);
                startActivity(intent6);
                break;
            case R.id.buliang:
                Intent intent5 = new Intent(context, BuliangActivity.class);
                startActivity(intent5);
                break;
            case R.id.saoyisao:
                Intent intent7 = new Intent(context, ScanQRCodeActivity.class);
                startActivity(intent7);
                break;
            default:
                break;
        }
    }
}
