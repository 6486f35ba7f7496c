// Stand-in for the Baidu map SDK's Overlay (not available here): something added to the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
