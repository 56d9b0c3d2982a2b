// Stand-in for Baidu's PoiResult: the places found by one search of the stand-in PoiSearch.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** The places of the requested page, or null when nothing matched. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
