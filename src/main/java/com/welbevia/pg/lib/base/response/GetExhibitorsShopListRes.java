/*
 * Response wrapper holding a list of Exhhibitors, the same element type ExhibitorResponse uses.
 */
package com.welbevia.pg.lib.base.response;

import java.util.List;

public class GetExhibitorsShopListRes {
 private List<Exhhibitors> exhhibitors;

public void setExhhibitors(List<Exhhibitors> exhhibitors) {
	this.exhhibitors = exhhibitors;
}

public List<Exhhibitors> getExhhibitors() {
	return exhhibitors;
}
 
 
}
