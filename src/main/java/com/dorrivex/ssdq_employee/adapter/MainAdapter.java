/*
 * Supplies a view pager with pages from a list of BaseFragment and tab titles from a parallel
 * array, both kept by reference; getCount follows the list, so titles needs at least as many
 * entries or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.dorrivex.ssdq_employee.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorrivex.ssdq_employee.base.BaseFragment;

import java.util.List;

/**
 * 页签适配器：第 i 页是 fragments 的第 i 个，标题是 titles[i]
 */
public class MainAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private String[] titles;

    public MainAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
