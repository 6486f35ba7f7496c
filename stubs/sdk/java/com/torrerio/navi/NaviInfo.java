// Stand-in for the GIS SDK's NaviInfo (the navigation engine is not available here).
package com.torrerio.navi;

/**
 * One guidance update: distances in metres, time in minutes, IconType the turn icon (0-11),
 * Direction the heading in degrees.
 */
public class NaviInfo {
	public int SegRemainDis;
	public String NextRoadName = "";
	public String CurRoadName = "";
	public int RouteRemainDis;
	public double RouteRemainTime;
	public int IconType;
	public double Direction;
}
