/*
 * Callback that passes an int i and a current count to a listener.
 */
package com.pelnemex.manage.org.shopstore.outgoods.interfaces;

public interface OutKuCheckListener {


    public void getTheNum(int i,int currentNumm);
}
