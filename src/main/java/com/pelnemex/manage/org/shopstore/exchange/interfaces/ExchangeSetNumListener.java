/*
 * Receives the trimmed entry text and the dialog's position when input is confirmed.
 */
package com.pelnemex.manage.org.shopstore.exchange.interfaces;

public interface ExchangeSetNumListener {
    void setNum(String num, int position);
}
