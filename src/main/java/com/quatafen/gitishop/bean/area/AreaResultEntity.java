/*
 * Top level of a three-level region tree, in which a province holds its cities and each city holds
 * its districts.
 */
package com.quatafen.gitishop.bean.area;

import java.util.List;

/**
 * One province of assets/address.json; the picker shows its name.
 */
public class AreaResultEntity {

    private String province;
    private String code;
    /**
     * Null if the JSON gives no city list.
     */
    private List<CityListEntity> cityList;

    /**
     * Returning only the province name means anything that displays this object through toString
     * shows the name alone.
     */
    @Override
    public String toString() {
        return province;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityListEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListEntity> cityList) {
        this.cityList = cityList;
    }
}
