package com.pelnemex.manage.org.shopstore.citypicker.model;

/**
 * A city the user picked before (store/queryhotcity).
 */
public class HistoryCity extends City {
    public HistoryCity(String name, String province, String code) {
        super(name, province, code);
    }
}
