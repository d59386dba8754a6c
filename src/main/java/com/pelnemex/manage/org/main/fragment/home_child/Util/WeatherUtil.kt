/*
 * Builds the home-day list of weather and today's events, and picks a day or night weather icon.
 * getWeather either reuses the cached live result in _weatherlive or sends an asynchronous
 * live-weather query through the AMap WeatherSearch service. When a result is available, it
 * formats a text line, passes it to getWeathetListData, and maps the condition text to an icon
 * through setWeatherType. getWeathetListData merges the events Paper stores under the offset-0 day
 * key with repeat events from InitAppAndFiles, keeps the flagged ones, sorts them and binds them
 * to a RecyclerView behind the weather row. The functions share the top-level lists and
 * _weather_type, so each list build clears the lists before it refills them.
 */
package com.pelnemex.manage.org.main.fragment.home_child.Util

import android.content.Context
import android.location.LocationManager
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.main.fragment.home_child.homechild_day.HomeChildDayFragmentSunAdapter
import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

import io.paperdb.Book
import io.paperdb.Paper

import java.util.Calendar

//获取高德天气
var _weatherlive: LocalWeatherLiveResult? = null;
/**
 * Collects all of the day's events, stored and repeat, before filtering; both list builders clear
 * and refill it, so it only ever reflects the latest call.
 */
var singleEventList: ArrayList<SingleEvent>? = ArrayList()
/**
 * Replaced on every call of the five-argument getWeathetListData with that day's repeat events.
 */
var sELs: ArrayList<SingleEvent>? = ArrayList()
/**
 * list holds the flagged events after sorting; list2 is what the adapter finally shows, with the
 * weather row first (if any) and then list.
 */
var list: ArrayList<SingleEvent>? = ArrayList()
var list2: ArrayList<SingleEvent>? = ArrayList()
/**
 * Stays 999 until setWeatherType recognises a condition; afterwards it holds the index used for
 * the icon: 0 clear, 1 rain, 2 thunderstorm group, 3 snow, 4 cloud, fog, dust or haze.
 */
var _weather_type: Int? = 999

/**
 * 返回gps是否打开
 */
fun isGpsEnabled(): Boolean {
    // The result is true only when the GPS provider reports enabled; every other case returns
    // false.
    val lm =
        CommomUtil.getIns().context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var isOpened = false
    if (lm != null) {
        isOpened = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    return isOpened
}

/**
 * With a cached live result, the list and the icon are built at once; otherwise the same work
 * happens in the listener after the query answers, so until then the list and icon keep their
 * previous state.
 */
fun getWeather(_view: ImageView, _listview: RecyclerView, _place: String) {
    if (_weatherlive != null) {
        var weatherlive = _weatherlive?.liveResult
        // The weather text goes in as the _place argument, so it becomes the first field of the
        // head SingleEvent: a date line, then city, wind direction, wind power, temperature and
        // the sun-care advice.
        getWeathetListData(
            1,
            _listview,
            getNowDay2() + "\n" + weatherlive?.city + weatherlive?.windDirection + "风  " + weatherlive?.windPower + "级" + weatherlive?.temperature + "℃\n注意防晒，多补充水分",
            "",
            ""
        )
        // The !! throws if the cached result carries no liveResult.
        setWeatherType(weatherlive!!.weather, _view)
    } else {
        var query = WeatherSearchQuery(_place, WeatherSearchQuery.WEATHER_TYPE_LIVE)
        //设定方法中的第二个参数，LIVE为实时天气，FORECAST为未来天气预报

        var weatherSearch: WeatherSearch = WeatherSearch(CommomUtil.getIns().activity)
        weatherSearch.setQuery(query)
        weatherSearch.setOnWeatherSearchListener(object : WeatherSearch.OnWeatherSearchListener {
            override fun onWeatherLiveSearched(result: LocalWeatherLiveResult?, code: Int) {
                // Only code 1000 takes the success path, and a success with a null result or
                // liveResult changes nothing; any other code rebuilds the list with type 0, which
                // shows today's events without a weather row.
                if (code == 1000) {
                    if (result != null && result.liveResult != null) {
                        var weatherlive = result.liveResult

                        XLogUtil.E("com.pelnemex", Gson().toJson(weatherlive))
                        getWeathetListData(
                            1,
                            _listview,
                            getNowDay2() + "\n" + weatherlive.city + weatherlive.windDirection + "风  " + weatherlive.windPower + "级" + weatherlive.temperature + "℃\n注意防晒，多补充水分",
                            "",
                            ""
                        )
                        setWeatherType(weatherlive.weather, _view)
                        XLogUtil.E(
                            "com.pelnemex",
                            weatherlive.city + weatherlive.reportTime + "发布/" + weatherlive.weather + "/" + weatherlive.temperature + "°/" + weatherlive.windDirection + weatherlive.windPower + "湿度" + weatherlive.humidity + "%"
                        )
                    }//获取到高德地图返回的天气信息
                } else {
                    //失败
                    getWeathetListData(0, _listview, "", "", "")
                }
            }

            // Left empty because the query asks only for live weather.
            override fun onWeatherForecastSearched(result: LocalWeatherForecastResult?, code: Int) {}
        })
        weatherSearch.searchWeatherAsyn() //发起天气异步检索请求
    }
}
/**
 * Icon-only variant: it never touches a list, and on a failed query it falls back to the clear-sky
 * icon by passing 晴.
 */
fun getWeather(_view: ImageView, _place: String?) {
    if (_weatherlive != null) {
        var weatherlive = _weatherlive?.liveResult
        // The !! throws if the cached result carries no liveResult.
        setWeatherType(weatherlive!!.weather, _view)
    } else {
        var query = WeatherSearchQuery(_place, WeatherSearchQuery.WEATHER_TYPE_LIVE)
        //设定方法中的第二个参数，LIVE为实时天气，FORECAST为未来天气预报

        var weatherSearch: WeatherSearch = WeatherSearch(CommomUtil.getIns().activity)
        weatherSearch.setQuery(query)
        weatherSearch.setOnWeatherSearchListener(object : WeatherSearch.OnWeatherSearchListener {
            override fun onWeatherLiveSearched(result: LocalWeatherLiveResult?, code: Int) {
                if (code == 1000) {
                    if (result != null && result.liveResult != null) {
                        var weatherlive = result.liveResult

                        XLogUtil.E("com.pelnemex", Gson().toJson(weatherlive))
                        setWeatherType(weatherlive.weather, _view)
                        XLogUtil.E(
                            "com.pelnemex",
                            weatherlive.city + weatherlive.reportTime + "发布/" + weatherlive.weather + "/" + weatherlive.temperature + "°/" + weatherlive.windDirection + weatherlive.windPower + "湿度" + weatherlive.humidity + "%"
                        )
                    }//获取到高德地图返回的天气信息
                } else {
                    //失败
                    setWeatherType("晴", _view)
                }
            }

            override fun onWeatherForecastSearched(result: LocalWeatherForecastResult?, code: Int) {}
        })
        weatherSearch.searchWeatherAsyn() //发起天气异步检索请求
    }
}

/**
 * Variant that shows caller-supplied events instead of reading storage: an optional weather row
 * first, then _listData, all bound directly from singleEventList.
 */
fun getWeathetListData(_type :Int,_listview: RecyclerView, _listData: ArrayList<SingleEvent>?,_place: String,_str: String,_str1: String){
    if(singleEventList != null){
        singleEventList!!.clear()
    }
    if(_type == 1) {
        if (singleEventList != null) {
            singleEventList!!.add(
                SingleEvent(
                    _place,
                    _str,
                    _str1
                )
            )
        }
    }
    CommomUtil.getIns().setRecyclerView(
        _listview,
        RecyclerView.VERTICAL
    )
    // A null or empty _listData adds nothing, so with type 0 the adapter gets an empty list.
    if (CcStringUtil.checkListNotEmpty(_listData)) {
        if (singleEventList != null) {
            singleEventList!!.addAll(_listData!!)
        }
    }
    _listview!!.setAdapter(HomeChildDayFragmentSunAdapter(
        CommomUtil.getIns().context, singleEventList!!,
        singleEventList!!.size
    ))
}
/**
 * Rebuilds today's list from storage; type 1 adds a weather row built from the three strings as
 * the head entry.
 */
fun getWeathetListData(_type :Int,_listview: RecyclerView,_place: String,_str: String,_str1: String){
    if(singleEventList != null){
        singleEventList!!.clear()
    }
    if(list != null){
        list!!.clear()
    }
    if(list2 != null){
        list2!!.clear()
    }
    // Only _type 1 puts the weather entry at the head of list2. With _type 0, list2 holds only
    // today's events, and the adapter is still set.
    if(_type == 1) {
        if (list2 != null) {
            list2!!.add(
                SingleEvent(
                    _place,
                    _str,
                    _str1
                )
            )
        }
    }
    // Paper returns null when the key is absent, leaving de null for a day with nothing stored.
    var b: Book = Paper.book()
    var de: DayEvents? = b.read(TimeDateUtil.getDiffDayInt(0).toString())

    // The !! is reached only after the list check has passed, so de and its list are non-null
    // there.
    if (CcStringUtil.checkListNotEmpty(de?.mySingleEventList)) {
        singleEventList!!.addAll(de?.mySingleEventList!!)
    }
    //sELs 是携带重复标识的事件list
    sELs = InitAppAndFiles.getInstance(CommomUtil.getIns().context)
        .getRepeatEvent(
            TimeDateUtil.getDiffDayInt(0).toString()
        )
    // Each repeat event is passed to insertIntoDailyEvent together with singleEventList, so repeat
    // events join the stored ones before the flag filter.
    if (sELs?.size != 0 && sELs != null) {
        //sELs不为空，且size不等0 需要在singleEventList中加入数据，在界面中 正常创建日程 且不加重复标识
        var z = 0
        while (z < sELs!!.size) {
            InitAppAndFiles.getInstance(CommomUtil.getIns().context)
                .insertIntoDailyEvent(
                    singleEventList,
                    sELs!!.get(z)
                )
            z++
        }
    }
    //flag 不为0的事件排序后接在list2后面显示
    if (CcStringUtil.checkListNotEmpty(singleEventList)){
        // Stored events and merged repeat events are both taken into list.
        if (de != null || CcStringUtil.checkListNotEmpty(sELs)) {
            if (CcStringUtil.checkListNotEmpty(singleEventList)) {
                for (i in singleEventList!!.indices) {
                    // Events whose flag is 0 never reach list and so are never displayed.
                    if (singleEventList!!.get(i).flag != 0) {
                        list!!.add(singleEventList!!.get(i))
                    }
                }
            }
        }
        // Uses SingleEvent's natural ordering; sorting an empty list is harmless.
        list!!.sort()
        // For type 1, list2 already holds the weather row, so this branch always runs; for example
        // the weather row plus 3 flagged out of 5 stored events gives 4 rows.
        if(_type == 0 || CcStringUtil.checkListNotEmpty(list2)) {
            //单独显示
            list2!!.addAll(list!!)
            CommomUtil.getIns().setRecyclerView(
                _listview,
                RecyclerView.VERTICAL
            )
            _listview!!.setAdapter(HomeChildDayFragmentSunAdapter(
                CommomUtil.getIns().context, list2!!,
                list2!!.size
            ))
        }
    }else{
        // Here list is still empty from the clearing above, so the adapter shows only the weather
        // row for type 1, or an empty list for type 0.
        if(_type == 0 || CcStringUtil.checkListNotEmpty(list2)) {
            //单独显示
            list2!!.addAll(list!!)
            CommomUtil.getIns().setRecyclerView(
                _listview,
                RecyclerView.VERTICAL
            )
            _listview!!.setAdapter(HomeChildDayFragmentSunAdapter(
                CommomUtil.getIns().context, list2!!,
                list2!!.size
            ))
        }
    }
}




/**
 * Maps the condition text to an icon pair and sets _weather_type; imgDay and imgNight share
 * indices, so index k is the same condition in both arrays.
 */
fun setWeatherType(_type: String, big_image: ImageView) {
    var s = arrayOf("阵雨", "雷阵雨", "雷阵雨并伴有冰雹",
        "小雨", "中雨", "大雨", "暴雨", "大暴雨",
        "特大暴雨", "冻雨", "小雨-中雨",
        "中雨-大雨", "大雨-暴雨", "暴雨-大暴雨", "大暴雨-特大暴雨");
    var s1 = arrayOf("阵雨", "雷阵雨", "雷阵雨并伴有冰雹");

    //下雪
    var s2 = arrayOf("阵雪", "小雪", "中雪", "大雪", "暴雪", "小雪-中雪", "中雪-大雪", "大雪-暴雪", "弱高吹雪");
    //多云、阴、沙尘等
    var s3 = arrayOf("多云", "阴", "雾", "沙尘暴", "浮尘", "扬沙", "强沙尘暴", "飑", "龙卷风", "轻霾", "霾");



    var imgDay = intArrayOf(R.mipmap.weather_sun,
        R.mipmap.weather_sun_rain,
        R.mipmap.weather_sun_storm_rain,
        R.mipmap.weather_snow,
        R.mipmap.weather_sun_clouds)
    var imgNight = intArrayOf(R.mipmap.weather_moon,
        R.mipmap.weather_moon_rain,
        R.mipmap.weather_moon_storm_rain,
        R.mipmap.weather_snow,
        R.mipmap.weather_moon_clouds)

    var hours: Int = 0
    var c = Calendar.getInstance()
    val currentTime: Int = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(
        Calendar.MINUTE
    )//系统当前时间
    // Day covers 480 to 1080 minutes inclusive, 08:00 through 18:00; 07:30 gives 450 and picks the
    // night icons, while 18:00 gives 1080 and still picks the day icons.
    if (currentTime >= (8 * 60) && currentTime <= (18 * 60)) {
        XLogUtil.E("com.pelnemex", "在6-18")
        hours = 1
    } else {
        XLogUtil.E("com.pelnemex", "不在6-18")
        hours = 2
    }

    if (_type == "晴") {
        if (hours == 1) {
            big_image.setImageResource(imgDay[0])
        } else {
            big_image.setImageResource(imgNight[0])
        }
        _weather_type = 0
    } else {
        // For each entry of s that does not match, the scans of s1, s2 and s3 run again, and later
        // matches overwrite earlier ones: 阵雨 matches s[0] (index 1), then s1[0] while the loop
        // checks s[1], so it ends at index 2; 小雨 ends at 1; 小雪 never matches s and ends at 3.
        for (i in 0 until s.size) {
            if (_type == s.get(i)) {
                if (hours == 1) {
                    big_image.setImageResource(imgDay[1])
                } else {
                    big_image.setImageResource(imgNight[1])
                }
                _weather_type = 1
            } else {
                for (i in 0 until s1.size) {
                    if (_type == s1.get(i)) {
                        if (hours == 1) {
                            big_image.setImageResource(imgDay[2]);
                        } else {
                            big_image.setImageResource(imgNight[2]);
                        }

                        _weather_type = 2
                    } else {
                        for (i in 0 until s2.size) {
                            if (_type == s2.get(i)) {
                                if (hours == 1) {
                                    big_image.setImageResource(imgDay[3]);
                                } else {
                                    big_image.setImageResource(imgNight[3]);
                                }
                                _weather_type = 3
                            } else {
                                // Text found in no array, such as an empty string, sets no image
                                // and leaves _weather_type at its previous value.
                                for (i in 0 until s3.size) {
                                    if (_type == s3.get(i)) {
                                        if (hours == 1) {
                                            big_image.setImageResource(imgDay[4]);
                                        } else {
                                            big_image.setImageResource(imgNight[4]);
                                        }

                                        _weather_type = 4
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
