// Stand-in for Baidu's PoiDetailSearchResult: a result type the stand-in PoiSearch never delivers (it only searches by city).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
