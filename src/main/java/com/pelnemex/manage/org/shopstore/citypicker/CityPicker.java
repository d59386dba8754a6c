/*
 * Builds and shows a one-shot city chooser for a fragment. from() wraps the fragment, and the
 * setters store the located city, the history and hot lists and a listener, returning the picker
 * for chaining. show() reads these to build a system list dialog. Nothing is read until show(), so
 * every setter must run before it; later changes do not reach a dialog already open.
 */
package com.pelnemex.manage.org.shopstore.citypicker;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.pelnemex.manage.org.shopstore.citypicker.adapter.OnPickListener;
import com.pelnemex.manage.org.shopstore.citypicker.model.City;
import com.pelnemex.manage.org.shopstore.citypicker.model.HistoryCity;
import com.pelnemex.manage.org.shopstore.citypicker.model.HotCity;
import com.pelnemex.manage.org.shopstore.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a city from the located, history and hot cities in one list; the position
 * handed to onPick is the index in that list.
 */
public class CityPicker {
    private final Fragment fragment;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private List<HistoryCity> historyCities;
    private OnPickListener onPickListener;

    /**
     * Private, so pickers are only made through from().
     */
    private CityPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment);
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setHistoryCities(List<HistoryCity> historyCities) {
        this.historyCities = historyCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
        return this;
    }

    public void show() {
        // Final so the click lambda indexes into the same list the names were built from.
        final List<City> cities = new ArrayList<>();
        // Order fixes positions: located city first, then history, then hot. With a located city,
        // two history cities and three hot cities there are six rows, and which = 3 is the first
        // hot city.
        if (locatedCity != null) cities.add(locatedCity);
        if (historyCities != null) cities.addAll(historyCities);
        if (hotCities != null) cities.addAll(hotCities);
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            // Only the located city gets a label prefix, so it stands apart in the list.
            names[i] = (cities.get(i) instanceof LocatedCity ? "定位城市：" : "") + cities.get(i).getName();
        }
        // requireContext throws if the fragment is not attached, so show() must be called while it
        // is.
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle("选择城市")
                .setItems(names, (dialog, which) -> {
                    // which is the row index, and names and cities share indices, so it maps
                    // straight to the picked city.
                    if (onPickListener != null) onPickListener.onPick(which, cities.get(which));
                })
                .setOnCancelListener(dialog -> {
                    // Runs when the dialog is dismissed by back or an outside touch without a
                    // pick; choosing an item does not call onCancel.
                    if (onPickListener != null) onPickListener.onCancel();
                })
                .show();
    }
}
