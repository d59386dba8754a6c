/*
 * Callback that passes num, an integer price, pch and the InKuGoodsAdapter1 row holder they belong
 * to.
 */
package com.pelnemex.manage.org.shopstore.inku.interfaces;

import com.pelnemex.manage.org.shopstore.inku.adapter.InKuGoodsAdapter1;

public interface InKuNumAndPriceCallBackListener {
    void setNumAndPrice(int num, int price, String pch, InKuGoodsAdapter1.YourViewHolder holder1);
}
