// Stand-in for the HeWeather SDK (not served; the maker's weather cloud): the city search needs the
// maker's service, which can't be reached here, so it reports an error on the main thread.
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.search.Search;

import java.io.IOException;

public final class HeWeather {
    public interface OnResultSearchBeansListener {
        void onError(Throwable e);

        void onSuccess(Search search);
    }

    public static void getSearch(Context context, final String location, String group, int number, Lang lang,
                                 final OnResultSearchBeansListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new IOException("weather service not reachable, city search for " + location)));
    }
}
