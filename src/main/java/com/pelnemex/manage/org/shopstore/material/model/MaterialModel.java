/*
 * Groups goods into three lists that MaterialFragment shows as tabs 0, 1 and 2. Its initListView
 * calls size() on all three after every load, so none may be null once a reply arrives. Getters
 * return the stored lists themselves.
 */
package com.pelnemex.manage.org.shopstore.material.model;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterialModel implements Serializable {

    // 在用
    ArrayList<GoodsBean>       inUsing;

    // 将用完
    ArrayList<GoodsBean>       willBeUsedUp;

    // 用完的
    ArrayList<GoodsBean>       usedUp;

    public ArrayList<GoodsBean> getInUsing() {
        return inUsing;
    }

    public void setInUsing(ArrayList<GoodsBean> inUsing) {
        this.inUsing = inUsing;
    }

    public ArrayList<GoodsBean> getWillBeUsedUp() {
        return willBeUsedUp;
    }

    public void setWillBeUsedUp(ArrayList<GoodsBean> willBeUsedUp) {
        this.willBeUsedUp = willBeUsedUp;
    }

    public ArrayList<GoodsBean> getUsedUp() {
        return usedUp;
    }

    public void setUsedUp(ArrayList<GoodsBean> usedUp) {
        this.usedUp = usedUp;
    }
}
