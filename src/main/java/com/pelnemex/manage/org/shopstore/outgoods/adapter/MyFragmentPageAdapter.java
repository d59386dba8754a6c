/*
 * Supplies pager pages straight from a list of OutGoodsCheckFragment instances; list order is page
 * order and the page count is the list size.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnemex.manage.org.shopstore.outgoods.fragment.OutGoodsCheckFragment;

import java.util.ArrayList;

public class MyFragmentPageAdapter extends FragmentPagerAdapter {

    private ArrayList<OutGoodsCheckFragment> outGoodsCheckFragmentArrayList;

    public MyFragmentPageAdapter(@NonNull FragmentManager fm, ArrayList<OutGoodsCheckFragment> outGoodsCheckFragmentArrayList) {
        super(fm);
        this.outGoodsCheckFragmentArrayList=outGoodsCheckFragmentArrayList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than a new one; the position must be below getCount.
        return outGoodsCheckFragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return outGoodsCheckFragmentArrayList.size();
    }
}
