/*
 * Holds weather data as four nullable parts: current conditions, update times, location details
 * and a status string. Every value, numeric readings such as temperature and humidity included, is
 * a nullable String. Callers must parse the numbers and handle missing parts before use.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable

class WeatherModel : Serializable {
    /**
     * Current readings. Wind is given three ways: wind_deg in degrees out of 360, wind_dir as a
     * direction, and wind_sc and wind_spd as force and speed.
     */
    class Now : Serializable {
        /**
         * 【能见度】
         */
        var vis: String? = null
        /**
         * 【体感温度】：
         */
        var fl: String? = null
        /**
         * 【风向360】：角度数
         */
        var wind_deg: String? = null
        /**
         * 【相对湿度】
         */
        var hum: String? = null
        /**
         * 【风向】：
         */
        var wind_dir: String? = null
        /**
         * 【云量】：
         */
        var cloud: String? = null
        /**
         * 【气压】：
         */
        var pres: String? = null
        /**
         * 【现在气温】：
         */
        var tmp: String? = null
        /**
         * 【天气状况】
         */
        var cond_txt: String? = null
        /**
         * 【降水量】：
         */
        var pcpn: String? = null
        /**
         * 【风力】：
         */
        var wind_sc: String? = null
        /**
         * 【风速】：
         */
        var wind_spd: String? = null
        /**
         * 【天气状况代码】：
         */
        var cond_code: String? = null
    }

    /**
     * loc is the local update time and utc is the same time in UTC, both as text.
     */
    class Update : Serializable {
        /**
         * 【数据更新时间】：
         */
        var loc: String? = null
        /**
         * 【数据更新时间】：UTC
         */
        var utc: String? = null
    }

    /**
     * lat and lon are text, so convert them before using them as coordinates.
     */
    class Basic : Serializable {
        var lon //经度
                : String? = null
        var admin_area //行政区域
                : String? = null
        var cnty //国家名称
                : String? = null
        var lat //纬度
                : String? = null
        var tz //时区
                : String? = null
        var location: String? = null
        var cid //地区/城市ID
                : String? = null
        var parent_city //该县的上级市
                : String? = null
    }

    var now: Now? = null
    var update: Update? = null
    var basic: Basic? = null
    var status: String? = null
}
