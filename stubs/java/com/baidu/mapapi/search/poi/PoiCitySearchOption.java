// Stand-in for Baidu's PoiCitySearchOption: the keyword, city and page of a search within one city.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String keyword = "";
    String city;
    int pageCapacity = 10;
    int pageNum = 1;

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** The page to return, counted from 1 as the callers ask for their first page. */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
