/*
 * Serializable bean for one shop image: an id, the owning shop id, the image path and a resource
 * type string. It is the element type of Exhhibitors.shopImgList, which is why it must be
 * Serializable as well.
 */
package com.welbevia.pg.lib.base.response;

import java.io.Serializable;

public class ExhibitionShopImg  implements Serializable{
	private static final long serialVersionUID = 1L;
	private String imagePath;
	private String resType;
	private int id;
	private int shopId;
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public int getShopId() {
		return shopId;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setResType(String resType) {
		this.resType = resType;
	}
	public String getResType() {
		return resType;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	
}
