/*
 * Callback that passes one int to a listener when reported goods are picked.
 */
package com.pelnemex.manage.org.shopstore.outgoods.interfaces;

public interface GoodsChooseListener {


    public void changeTheGoodsData(int data);//取报货的货品


}
