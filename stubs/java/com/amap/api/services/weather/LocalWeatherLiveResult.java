// Stand-in for the AMap search SDK (the maker's cloud): the answer to a live weather query.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private LocalWeatherLive liveResult;

    private LocalWeatherLiveResult() {
    }

    public LocalWeatherLive getLiveResult() {
        return liveResult;
    }
}
