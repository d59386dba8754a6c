/*
 * Callback that reports a goods item's bagged count together with the overall quantity and price
 * totals.
 */
package com.pelnemex.manage.org.shopstore.outgoods.interfaces;

public interface OutKuCallBackListener {

    public void changeTheNum(int value, int allNum,int allMoney);//第一个为货品的装袋数量 第二个为总商品数量第三个为总价格
}
