/*
 * A single no-argument callback with nothing passed in or returned.
 */
package com.pelnemex.manage.org.shopstore.inku.interfaces;

public interface InkuChoosePchListener {
    public void changeTheNumAndView();
}
