package com.pelnemex.manage.org.shopstore.citypicker.model;

/**
 * The city the device is in.
 */
public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
