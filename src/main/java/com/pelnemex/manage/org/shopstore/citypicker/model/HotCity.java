package com.pelnemex.manage.org.shopstore.citypicker.model;

/**
 * A city offered as a popular choice.
 */
public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
