// Stand-in for the HeWeather SDK (not served; the maker's weather cloud): answer language.
package interfaces.heweather.com.interfacesmodule.bean;

public enum Lang { CHINESE_SIMPLIFIED }
