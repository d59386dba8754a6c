/*
 * One-method callback contract: implementers receive sure() with no arguments or result.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.interfaces;

public interface TouListener {

    /**
     * 确定投料时回调
     */
    void sure();
}
