/*
 * Groups enums for info types, app ids and banner types, plus a static map from info-type names to
 * detail-page titles, filled once at class load.
 */
package com.welbevia.pg.lib.base.bean;

import java.util.HashMap;
import java.util.Map;

public class InfoType {

	public static enum infoType {
		ARTICLE, SHOP, GOODS, ACTIVITIES
	};
	
	public static enum appId { cityservice,exhibition};
	
	public static enum bannerType{
		APP_HOME,APP_INDEX
	}
	
	/**
	 * Keys are enum name() strings, so lookups must pass name(); passing the enum constant itself
	 * returns null.
	 */
	public static Map<Object, String> infoTypeMap = new HashMap<Object, String>();

	static {
		infoTypeMap.put(infoType.ARTICLE.name(), "文章详情");
		infoTypeMap.put(infoType.SHOP.name(), "店铺详情");
		infoTypeMap.put(infoType.GOODS.name(), "商品详情");
		infoTypeMap.put(infoType.ACTIVITIES.name(), "活动详情");
	}

	public static void main(String[] args) {
		System.out.println(infoTypeMap.get(infoType.SHOP.name()));
	}

}
