/*
 * Carries one exhibitor's entry in an exhibition: the exhibition, floor map, shop and map feature
 * it sits on, its booth number and status, display names, counts and images. It only stores and
 * returns values; each field has a plain getter and setter, and none of them checks or converts
 * its input.
 */
package com.welbevia.pg.lib.base.bean.exhibition;

import com.welbevia.pg.lib.base.BaseBean;
import com.welbevia.pg.lib.base.bean.shop.ShopImage;

import java.util.List;

public class ExhibitionExhibitor extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These boxed counters and the sort value stay null until set, unlike the int ids below, which
	 * read as 0 when never set.
	 */
	private Integer clickNum;// 点击量
	private Integer collectionNum;// 收藏量
	private Integer sort;// 排序
	
	private String mapName;// 楼层名称
	private String shopName;// 商户名称
	
	/**
	 * Protected so code in this package or in subclasses can read these ids without going through
	 * the accessors.
	 */
	protected int exhibitionId;//展会ID
	protected int mapId;//楼层ID
	protected int shopId;//商户ID
	protected String boothNum;   //展位号
	protected int featureId;//地图特征ID
	
	private int status;  //参展商状态
	/**
	 * setShopImgList stores the given list reference itself; it does not copy it.
	 */
	private List<ShopImage> shopImgList;
	private String timeType;
	/**
	 * Starts at 0 rather than null, so getActId returns 0 until setActId is called, though
	 * setActId(null) can still make it null.
	 */
	private Integer actId = 0;
	private String shopImg;
	
	private Integer mallId;
	
	public Integer getClickNum() {
		return clickNum;
	}

	public void setClickNum(Integer clickNum) {
		this.clickNum = clickNum;
	}

	public Integer getCollectionNum() {
		return collectionNum;
	}

	public void setCollectionNum(Integer collectionNum) {
		this.collectionNum = collectionNum;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getExhibitionId() {
		return exhibitionId;
	}

	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public int getFeatureId() {
		return featureId;
	}

	public void setFeatureId(int featureId) {
		this.featureId = featureId;
	}

	public String getBoothNum() {
		return boothNum;
	}

	public void setBoothNum(String boothNum) {
		this.boothNum = boothNum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<ShopImage> getShopImgList() {
		return shopImgList;
	}

	public void setShopImgList(List<ShopImage> shopImgList) {
		this.shopImgList = shopImgList;
	}

	public String getTimeType() {
		return timeType;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public Integer getActId() {
		return actId;
	}

	public void setActId(Integer actId) {
		this.actId = actId;
	}

	public String getShopImg() {
		return shopImg;
	}

	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}

	public Integer getMallId() {
		return mallId;
	}

	public void setMallId(Integer mallId) {
		this.mallId = mallId;
	}

}
