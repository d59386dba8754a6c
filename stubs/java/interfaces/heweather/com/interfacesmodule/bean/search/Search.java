// Stand-in for the HeWeather SDK (not served; the maker's weather cloud): the cities a search found.
// No search reaches the service here, so no instance is ever made.
package interfaces.heweather.com.interfacesmodule.bean.search;

import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;

import java.util.List;

public class Search {
    private List<Basic> basic;

    private Search() {
    }

    public List<Basic> getBasic() {
        return basic;
    }
}
