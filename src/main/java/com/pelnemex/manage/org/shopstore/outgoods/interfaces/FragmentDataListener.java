/*
 * Callback that hands one int from one component to a listener.
 */
package com.pelnemex.manage.org.shopstore.outgoods.interfaces;

public interface FragmentDataListener {

    public void passTheData(int data);
}
