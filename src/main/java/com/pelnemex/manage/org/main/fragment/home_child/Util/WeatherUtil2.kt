/*
 * Fetches live weather for a place name through the AMap weather search and writes temperature and
 * wind into supplied TextViews, and reports whether the GPS provider is enabled. getIns hands out
 * a cached object held in the instance field _weatherUtil, and setContexts keeps the given Context
 * as both context and activity. The weather query runs asynchronously and fills the views from the
 * listener callback.
 */
package com.pelnemex.manage.org.main.fragment.home_child.Util

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.google.gson.Gson
import com.pelnemex.manage.org.base.activity.CirCleApplication
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.util.XLogUtil
import java.util.ArrayList

class WeatherUtil2() {
    /**
     * This is an instance field, so the cached object is kept per WeatherUtil2; calls on different
     * WeatherUtil2 objects build different cached instances.
     */
    internal var _weatherUtil: WeatherUtil2? = null
    var activity: Activity? = null
    var context: Context? = null;

    var app = CirCleApplication.getIns()

    fun getIns(): WeatherUtil2 {
        _weatherUtil ?: let {
            _weatherUtil = WeatherUtil2()
        }
        return _weatherUtil!!
    }

    fun getIns(context: Context): WeatherUtil2? {
        _weatherUtil ?: let {
            _weatherUtil = WeatherUtil2()

        }
        _weatherUtil?.setContexts(context)
        return _weatherUtil
    }

    /**
     * The context is only replaced when it differs from the stored one; either branch casts to
     * Activity, so a non-Activity Context throws ClassCastException.
     */
    fun setContexts(_context: Context): Unit {
        context?.apply {
            if (context != _context) {
                context = _context
                activity = _context as Activity
            }
        } ?: let {
            context = _context
            activity = _context as Activity
        }
    }

    /**
     * _view must hold at least two TextViews: index 0 receives the temperature and index 1 the
     * wind direction and power.
     */
    fun getWeather(_view: ArrayList<View>, _place: String): Unit {
        val query = WeatherSearchQuery(_place, WeatherSearchQuery.WEATHER_TYPE_LIVE)//检索参数为城市和天气类型，实时天气为1、天气预报为2
        val weatherSearch = WeatherSearch(CommomUtil.getIns().context)
        weatherSearch.setQuery(query)
        weatherSearch.setOnWeatherSearchListener(object : WeatherSearch.OnWeatherSearchListener {
            override fun onWeatherForecastSearched(result: LocalWeatherForecastResult?, code: Int) {

            }

            override fun onWeatherLiveSearched(result: LocalWeatherLiveResult?, code: Int) {
                // Code 1000 is treated as success; with a null result or liveResult nothing is
                // updated, and any other code is shown as a toast.
                if (code == 1000)
                    result?.liveResult?.let {
                        var liveResult = it
                        XLogUtil.E("com.pelnemex", Gson().toJson(liveResult))
                        (_view.get(0) as TextView).setText("${liveResult.temperature}℃")
                        (_view.get(1) as TextView).setText("${liveResult.windDirection}风  ${liveResult.windPower}级")
                    }

                else {
                    CommomUtil.getIns().showToast("${code}")
                }
            }
        })
        weatherSearch.searchWeatherAsyn() //异步搜索
    }

    /**
     * 获取GPS状态的打开或关闭
     */
    fun isGpsEnabled(): Boolean {
        // Reads the GPS provider state from the system LocationManager at call time; the !! throws
        // if no manager is obtained.
        var locationManager: LocationManager? = CommomUtil.getIns().context
                ?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var isOpen = false
        isOpen = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return isOpen
    }

}
