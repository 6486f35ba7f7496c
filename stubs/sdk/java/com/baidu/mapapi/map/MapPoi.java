// Stand-in for the Baidu map SDK's MapPoi (not available here): a point of interest tapped on the map.
package com.baidu.mapapi.map;

public class MapPoi {
}
