/*
 * Response wrapper holding a list of ExhibitorsInfo under the property name exhhibitors, spelled
 * as in the accessors, which bean mapping goes by.
 */
package com.welbevia.pg.lib.base.response;

import com.welbevia.pg.lib.base.bean.exhibition.ExhibitorsInfo;

import java.util.List;

public class ExhibitorResp {
	private List<ExhibitorsInfo> exhhibitors;

	public List<ExhibitorsInfo> getExhhibitors() {
		return exhhibitors;
	}

	public void setExhhibitors(List<ExhibitorsInfo> exhhibitors) {
		this.exhhibitors = exhhibitors;
	}

}
