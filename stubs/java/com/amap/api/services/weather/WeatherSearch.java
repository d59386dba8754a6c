// Stand-in for the AMap search SDK (the maker's cloud): weather comes only from the maker's service,
// which can't be reached here, so every search answers on the main thread with no result and the
// SDK's "connection failed" code 1806 (1000 would mean success).
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int code);
    }

    private static final int CONNECTION_FAILED = 1806;

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        Log.i("WeatherSearch", "no weather service here for " + q.getCity());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE) listener.onWeatherLiveSearched(null, CONNECTION_FAILED);
            else listener.onWeatherForecastSearched(null, CONNECTION_FAILED);
        });
    }
}
