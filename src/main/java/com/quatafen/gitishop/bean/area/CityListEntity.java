/*
 * Middle level of the region tree, between a province and its districts.
 */
package com.quatafen.gitishop.bean.area;

import java.util.List;

/**
 * One city of a province; the picker shows its name.
 */
public class CityListEntity {

    private String city;
    private String code;
    /**
     * Null when the JSON gives no district list.
     */
    private List<DistrictListEntity> districtList;

    /**
     * Returns the city name alone, leaving out the code and districts, because toString is what
     * gets displayed.
     */
    @Override
    public String toString() {
        return city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DistrictListEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictListEntity> districtList) {
        this.districtList = districtList;
    }
}
