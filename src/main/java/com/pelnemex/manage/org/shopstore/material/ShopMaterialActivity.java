/*
 * Screen with a titled bar, an add button and a pager that holds one MachineFragment, plus a store
 * model loaded from Paper storage. initView builds the views and the fragment list. The inner
 * adapter reads that list to serve pages. The add button opens the machine-adding screen through
 * ShopMaterialAddClickListener.
 */
package com.pelnemex.manage.org.shopstore.material;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.material.fragment.MachineFragment;

import io.paperdb.Paper;

import java.util.ArrayList;

public class ShopMaterialActivity extends BaseActivity {

    CustomViewPager tm_shop_material_view_pager;

    TextView tm_goods_warning_layout_view1_text1;
    TextView tm_goods_warning_layout_view2_text2;

    /**
     * Filled in initView before the adapter is set, and read by the adapter on every getItem and
     * getCount call.
     */
    ArrayList<Fragment> fragments;
    MachineFragment machineFragment;
    public ShopStoreModel _ShopStoreModel;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_material_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        titleLayout.setDefault("器械管理");

        titleLayout.initRightImageView1(R.mipmap.tm_item_coupon_pay_add,new ShopMaterialAddClickListener(this));

        tm_shop_material_view_pager=(CustomViewPager)findViewById(R.id.tm_shop_material_view_pager);
        tm_goods_warning_layout_view1_text1=(TextView)findViewById(R.id.tm_goods_warning_layout_view1_text1);
        tm_goods_warning_layout_view2_text2=(TextView)findViewById(R.id.tm_goods_warning_layout_view2_text2);

        machineFragment=new MachineFragment();

        fragments=new ArrayList<Fragment>();

        fragments.add(machineFragment);

        tm_shop_material_view_pager.setAdapter(new ShopMaterialActivity.MyPagerAdapter(getSupportFragmentManager()));
        tm_shop_material_view_pager.setScanScroll(false);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        // Casts whatever is stored under this key. It stays null if nothing was saved, and throws
        // ClassCastException if another type was saved there.
        _ShopStoreModel=(ShopStoreModel) Paper.book().read("ShopStoreModel");
    }


    /**
     * Inner class so it can read the activity's fragments. With one fragment, getCount is 1 and
     * getItem(0) returns machineFragment, while any other position throws
     * IndexOutOfBoundsException.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
