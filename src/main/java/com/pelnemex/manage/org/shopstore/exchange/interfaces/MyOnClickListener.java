/*
 * Single-method callback that takes one int argument, num.
 */
package com.pelnemex.manage.org.shopstore.exchange.interfaces;

public interface MyOnClickListener {
    void allChangeNum(int num);
}
