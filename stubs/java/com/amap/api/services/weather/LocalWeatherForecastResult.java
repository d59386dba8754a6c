// Stand-in for the AMap search SDK (the maker's cloud): the answer to a forecast query.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
    private LocalWeatherForecastResult() {
    }
}
