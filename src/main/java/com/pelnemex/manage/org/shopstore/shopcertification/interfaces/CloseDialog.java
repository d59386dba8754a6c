/*
 * Single-method callback whose close() takes no arguments and returns nothing.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.interfaces;

public interface CloseDialog {
    void close();
}
