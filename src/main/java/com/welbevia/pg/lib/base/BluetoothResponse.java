/*
 * Wraps a list of BluetoothV2 records and stores the list reference it is given; the no-argument
 * constructor leaves it null.
 */
package com.welbevia.pg.lib.base;

import java.util.List;

public class BluetoothResponse {
	/**
	 * @return the blueList
	 */
	public List<BluetoothV2> getBlueList() {
		return BlueList;
	}

	/**
	 * @param blueList
	 *            the blueList to set
	 */
	public void setBlueList(List<BluetoothV2> blueList) {
		BlueList = blueList;
	}

	public BluetoothResponse() {
		BlueList = null;
	}

	public BluetoothResponse(List<BluetoothV2> blueList) {
		BlueList = blueList;
	}

	/**
	 * Package-private, so classes in the same package can assign it directly.
	 */
	List<BluetoothV2> BlueList;
}
