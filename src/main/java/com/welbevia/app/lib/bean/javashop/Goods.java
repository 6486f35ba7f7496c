/*
 * Holds one goods line as listed inside an Orders object: id, name, photo list, an int price and a
 * count, each with a plain getter and setter and no checks.
 */
package com.welbevia.app.lib.bean.javashop;

import java.util.List;

public class Goods {

    private int count;
    private int goods_id;
    private String goods_name;
    private List<String> goods_photos;
    /**
     * Kept as an int, while GoodsDetail and Goods_list hold their prices as Strings, so moving
     * values between them needs a conversion.
     */
    private int goods_price;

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
