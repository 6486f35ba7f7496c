// Stand-in for the Baidu map SDK's PoiIndoorResult (not available here): result of an indoor search (never issued by the app).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
