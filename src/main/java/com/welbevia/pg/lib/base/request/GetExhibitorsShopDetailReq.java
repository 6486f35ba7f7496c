/*
 * Holds the same four ids as ExhibitorShopDetailReq (exhibition, shop, activity, mall) but extends
 * no base class, so it carries none of BaseRequest's fields; unset ids read as 0.
 */
package com.welbevia.pg.lib.base.request;

public class GetExhibitorsShopDetailReq{
	 private int exhibitionId;
	 private int shopId;
	 private int actId;
	 private int mallId;
	 public int getExhibitionId() {
			return exhibitionId;
		}
		public void setExhibitionId(int exhibitionId) {
			this.exhibitionId = exhibitionId;
		}
	public int getShopId() {
		return shopId;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public int getActId() {
		return actId;
	}
	public void setActId(int actId) {
		this.actId = actId;
	}
	public int getMallId() {
		return mallId;
	}
	public void setMallId(int mallId) {
		this.mallId = mallId;
	}
	
	
}
