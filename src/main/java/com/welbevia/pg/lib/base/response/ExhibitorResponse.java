/*
 * Response bean combining an ExhhibitorsBanner with lists of Exhhibitors, ExhibitionHotActivity
 * and MapIdBean. It extends BaseBean and declares its own serialVersionUID; each part is
 * independent and stays null until its setter runs.
 */
package com.welbevia.pg.lib.base.response;

import com.welbevia.pg.lib.base.BaseBean;

import java.util.List;

public class ExhibitorResponse extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	private ExhhibitorsBanner exhhibitorsBanner;
	/**
	 * Same property name exhhibitors and same Exhhibitors element type as in
	 * GetExhibitorsShopListRes.
	 */
	private List<Exhhibitors>exhhibitors;
	private List<ExhibitionHotActivity> actList;
	private List<MapIdBean> mapIdList;

	
	
	public List<MapIdBean> getMapIdList() {
		return mapIdList;
	}
	public void setMapIdList(List<MapIdBean> mapIdList) {
		this.mapIdList = mapIdList;
	}
	public void setExhhibitorsBanner(ExhhibitorsBanner exhhibitorsBanner) {
		this.exhhibitorsBanner = exhhibitorsBanner;
	}
	public ExhhibitorsBanner getExhhibitorsBanner() {
		return exhhibitorsBanner;
	}
	public void setExhhibitors(List<Exhhibitors> exhhibitors) {
		this.exhhibitors = exhhibitors;
	}
	public List<Exhhibitors> getExhhibitors() {
		return exhhibitors;
	}
	public void setActList(List<ExhibitionHotActivity> actList) {
		this.actList = actList;
	}
	public List<ExhibitionHotActivity> getActList() {
		return actList;
	}
	
	
	
	
}
