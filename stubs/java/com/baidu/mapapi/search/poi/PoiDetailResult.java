// Stand-in for Baidu's PoiDetailResult: a result type the stand-in PoiSearch never delivers (it only searches by city).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
