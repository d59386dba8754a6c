package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * First level of the temperature picker read from assets/temperature.json: its name (shown in the
 * picker), the second-level entries, and under each of them the third-level values.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
