package com.torrerio.plugin;

/**
 * Implementers must provide both overloads. The shorter one carries no updateToCenter flag.
 */
public interface LocationChangedListener {
	
	/**
	 * 位置改变时调用
	 * @param preGpsData 之前的位置数据
	 * @param curGpsData 当前的位置数据
	 * @param updateToCenter 是否更新到中心
	 */
	public void locationChanged(LocationManagePlugin.GPSData preGpsData, LocationManagePlugin.GPSData curGpsData,
			boolean updateToCenter);
	public void locationChanged(LocationManagePlugin.GPSData preGpsData, LocationManagePlugin.GPSData curGpsData);
}
