/*
 * Holds one goods item as shown in a list: id, a main photo, the two price Strings, name and sales
 * count, with no checks on any value.
 */
package com.welbevia.app.lib.bean.javashop;

public class Goods_list {

    private int id;
    /**
     * A single photo String, while Goods and GoodsDetail carry a list of photos.
     */
    private String goods_main_photo;
    private String goods_current_price;
    private String goods_price;
    private String goods_name;
    /**
     * An int, unlike the price fields above, which are Strings.
     */
    private int goods_salenum;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setGoods_main_photo(String goods_main_photo) {
        this.goods_main_photo = goods_main_photo;
    }

    public String getGoods_main_photo() {
        return goods_main_photo;
    }

    public void setGoods_current_price(String goods_current_price) {
        this.goods_current_price = goods_current_price;
    }

    public String getGoods_current_price() {
        return goods_current_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_salenum(int goods_salenum) {
        this.goods_salenum = goods_salenum;
    }

    public int getGoods_salenum() {
        return goods_salenum;
    }

}
