/*
 * Response bean for one goods entry: an id, a name, three prices and an image string.
 */
package com.welbevia.pg.lib.base.response;

public class ExhhibitorShopGoods {
  private int  goodsId;
  /**
   * Accessor names keep the underscores of goods_name and the price fields, so bean-property
   * mapping sees names such as goods_name and store_price.
   */
  private String goods_name;
  /**
   * Prices are doubles, so a value like 0.1 is held as a binary approximation; an unset price
   * reads as 0.0.
   */
  private double store_price;//价格
  private double goods_price;//市场价格
  private double ag_price;//代理价格
  private String goodsImg;//图片
public void setGoodsImg(String goodsImg) {
	this.goodsImg = goodsImg;
}
public String getGoodsImg() {
	return goodsImg;
}
public void setGoods_name(String goods_name) {
	this.goods_name = goods_name;
}
public String getGoods_name() {
	return goods_name;
}
public void setGoods_price(double goods_price) {
	this.goods_price = goods_price;
}
public double getGoods_price() {
	return goods_price;
}
public void setGoodsId(int goodsId) {
	this.goodsId = goodsId;
}
public int getGoodsId() {
	return goodsId;
}
public void setStore_price(double store_price) {
	this.store_price = store_price;
}
public double getStore_price() {
	return store_price;
}
public void setAg_price(double ag_price) {
	this.ag_price = ag_price;
}
public double getAg_price() {
	return ag_price;
}
  
  
}
