/*
 * Callbacks for a city chooser: a city picked at a list position, a request to locate the device,
 * and a dismissal without a pick.
 */
package com.pelnemex.manage.org.shopstore.citypicker.adapter;

import com.pelnemex.manage.org.shopstore.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
