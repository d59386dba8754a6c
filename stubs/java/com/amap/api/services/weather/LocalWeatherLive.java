// Stand-in for the AMap search SDK (the maker's cloud): live weather of a city. The stand-in search
// never has weather to report, so no instance is ever made; the shape is what callers read.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private String city;
    private String weather;
    private String temperature;
    private String windDirection;
    private String windPower;
    private String humidity;
    private String reportTime;

    private LocalWeatherLive() {
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getReportTime() {
        return reportTime;
    }
}
