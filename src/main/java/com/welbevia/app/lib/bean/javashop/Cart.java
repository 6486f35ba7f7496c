/*
 * Holds one shopping-cart line: the cart entry id, plus a goods item's id, name, photo list, price
 * and count, and a selection flag. It has the same goods fields as Goods plus goodsCart_id and the
 * flag, and every value is stored as given with no checks.
 */
package com.welbevia.app.lib.bean.javashop;

import java.util.List;

public class Cart {
	
	private int goodsCart_id;
	/**
	 * Starts false; isSelected and setSelected read and write this capitalised field.
	 */
	private boolean Selected=false;
    private int count;
    private int goods_id;
    private String goods_name;
    private List<String> goods_photos;
    /**
     * An int, unlike the String prices in GoodsDetail and Goods_list.
     */
    private int goods_price;

    public int getGoodsCart_id() {
        return goodsCart_id;
    }

    public void setGoodsCart_id(int goodsCart_id) {
        this.goodsCart_id = goodsCart_id;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public void setCount(int count) {
         this.count = count;
     }
     public int getCount() {
         return count;
     }

    public void setGoods_id(int goods_id) {
         this.goods_id = goods_id;
     }
     public int getGoods_id() {
         return goods_id;
     }

    public void setGoods_name(String goods_name) {
         this.goods_name = goods_name;
     }
     public String getGoods_name() {
         return goods_name;
     }

    public void setGoods_photos(List<String> goods_photos) {
         this.goods_photos = goods_photos;
     }
     public List<String> getGoods_photos() {
         return goods_photos;
     }

    public void setGoods_price(int goods_price) {
         this.goods_price = goods_price;
     }
     public int getGoods_price() {
         return goods_price;
     }

}
