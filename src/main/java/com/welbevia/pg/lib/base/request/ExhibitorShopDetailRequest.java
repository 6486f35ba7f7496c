/*
 * Request bean adding exhibition, exhibitor, map, feature and org ids to BaseRequest. It
 * identifies a shop by exhibitor with map and feature rather than by a shop id; every id is an int
 * that reads as 0 when unset.
 */
package com.welbevia.pg.lib.base.request;

public class ExhibitorShopDetailRequest extends BaseRequest {
	private int exhibitionId;
	private int exhibitorId;
	private int mapId;
	private int featureId;
	private int orgId;
	public int getExhibitionId() {
		return exhibitionId;
	}
	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}
	public int getExhibitorId() {
		return exhibitorId;
	}
	public void setExhibitorId(int exhibitorId) {
		this.exhibitorId = exhibitorId;
	}
	public int getMapId() {
		return mapId;
	}
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	public int getFeatureId() {
		return featureId;
	}
	public void setFeatureId(int featureId) {
		this.featureId = featureId;
	}
	public int getOrgId() {
		return orgId;
	}
	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	
	
}
