// Stand-in for the HeWeather SDK (not served; the maker's weather cloud): a city found by a search.
// No search reaches the service here, so no instance is ever made.
package interfaces.heweather.com.interfacesmodule.bean.basic;

public class Basic {
    private String location;
    private String admin_area;
    private String cid;

    private Basic() {
    }

    public String getLocation() {
        return location;
    }

    public String getAdmin_area() {
        return admin_area;
    }

    public String getCid() {
        return cid;
    }
}
