/*
 * Callback that gives a listener the total price as a String, not as a number.
 */
package com.pelnemex.manage.org.shopstore.outgoods.interfaces;

public interface PriceChooseListener {

    void calculateTotalPrice(String totalPrice);
}
