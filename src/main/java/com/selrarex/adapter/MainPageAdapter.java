/*
 * Hands a fragment pager the page fragments from the list given to setList. setList must be called
 * before the pager asks for a count or an item.
 */
package com.selrarex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selrarex.base.BaseFragment;

import java.util.ArrayList;

public class MainPageAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> list;

    public MainPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(ArrayList<BaseFragment> list) {
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
