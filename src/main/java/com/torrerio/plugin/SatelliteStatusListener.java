package com.torrerio.plugin;

import java.util.List;

/**
 * Receives the full current satellite list each time the status changes.
 */
public interface SatelliteStatusListener {
	
	/**
	 * Called when the satellite status changes.
	 * @param satellites the current satellites
	 */
	public void onSatelliteStatusChanged(List<LocationManagePlugin.Satellite> satellites);
}
