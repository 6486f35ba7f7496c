/*
 * Serializable bean describing one exhibitor's shop: the exhibition, map, shop, mall and activity
 * ids, shop and map names, booth, status, feature id and images. GetExhibitorsShopListRes and
 * ExhibitorResponse both hold lists of it.
 */
package com.welbevia.pg.lib.base.response;

import java.io.Serializable;
import java.util.List;

public class Exhhibitors  implements Serializable{
	/**
	 * Pins the stream version so previously serialized instances still deserialize after
	 * compatible field changes; altering it makes old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private int exhibitionId;
	private int mapId;
	private int shopId;
	private int mallId;
	private int actId;
	private String shopName;
	private String boothNum;
	private String mapName;
	/**
	 * shopImg holds one image string while shopImgList holds a set of images; they are set
	 * independently and nothing keeps them in step.
	 */
	private String shopImg;
	private int status;
	/**
	 * Elements are ExhibitionShopImg, which is itself Serializable, so the list serializes along
	 * with the bean as long as the list implementation is serializable too.
	 */
	private List<ExhibitionShopImg>shopImgList;
	private int featureId;
	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}
	public int getExhibitionId() {
		return exhibitionId;
	}
	
	
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	public int getMapId() {
		return mapId;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public int getShopId() {
		return shopId;
	}
	
	public int getActId() {
		return actId;
	}
	public void setActId(int actId) {
		this.actId = actId;
	}
	
	public void setBoothNum(String boothNum) {
		this.boothNum = boothNum;
	}
	public String getBoothNum() {
		return boothNum;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopName() {
		return shopName;
	}
	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
	public String getMapName() {
		return mapName;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}
	public void setShopImgList(List<ExhibitionShopImg> shopImgList) {
		this.shopImgList = shopImgList;
	}
	public List<ExhibitionShopImg> getShopImgList() {
		return shopImgList;
	}
	public void setFeatureId(int featureId) {
		this.featureId = featureId;
	}
	public int getFeatureId() {
		return featureId;
	}
	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}
	public String getShopImg() {
		return shopImg;
	}
	public int getMallId() {
		return mallId;
	}
	public void setMallId(int mallId) {
		this.mallId = mallId;
	}
	
	
}
