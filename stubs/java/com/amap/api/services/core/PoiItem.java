// Stand-in for the AMap search SDK (the maker's cloud): a place found by a search. No search runs
// here, so no instance is ever made; the shape is what the list adapter reads.
package com.amap.api.services.core;

public class PoiItem {
    private String title;
    private String provinceName;
    private String cityName;
    private String adName;
    private String snippet;

    private PoiItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getSnippet() {
        return snippet;
    }
}
