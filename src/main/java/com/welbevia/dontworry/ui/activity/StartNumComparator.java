/*
 * Comparator for sorting shops by their startNum value, smallest first.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.pg.lib.base.bean.marketing.Marketing;

import java.util.Comparator;

class StartNumComparator implements Comparator {

	private final CityService_OnlineShopActivity activity;

	StartNumComparator(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByStartNum((Marketing) arg0, (Marketing) arg1);
	}

	/**
	 * 按 startNum 升序比较
	 */
	public int compareByStartNum(Marketing place1, Marketing place2) {

		// The fractional part is dropped before comparing, so 4.8 and 4.1 both become 4 and count
		// as equal, which keeps their order in a stable sort.
		Double d1 = new Double(place1.getStartNum());
		Integer i1 = d1.intValue();

		Double d2 = new Double(place2.getStartNum());
		Integer i2 = d2.intValue();

		return i1.compareTo(i2);

	}

}
