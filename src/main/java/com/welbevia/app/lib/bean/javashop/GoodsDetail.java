/*
 * Holds the full detail of one goods item: its id, name, class, descriptive text, photos, prices,
 * stock, sales and evaluation counts, favorite value and its specifications. Each field has a
 * plain getter and setter that store and return the value as given, with no checks or derived
 * values. Prices and favorite are Strings, while counts, ids and stock are ints. The
 * specifications come as Spec_list entries, each a name with its values.
 */
package com.welbevia.app.lib.bean.javashop;

import java.util.List;

public class GoodsDetail {

    private int evaluate_count;
    private String favorite;
    private int goods_class_id;
    private String goods_class_name;
    /**
     * Both prices are Strings, unlike the int prices in Goods and Cart, so arithmetic on them
     * needs parsing first; a null or non-numeric value is not caught here.
     */
    private String goods_current_price;
    private String goods_details;
    /**
     * An int count, while inventory_type is a free String; nothing here ties the two together.
     */
    private int goods_inventory;
    private String goods_name;
    /**
     * goods_photos is a list, while goods_photos_small is a single String.
     */
    private List<String> goods_photos;
    private String goods_photos_small;
    private String goods_price;
    private int goods_salenum;
    private int id;
    private String inventory_type;
    /**
     * Each entry pairs a spec name with its list of values; null until setSpec_list is called.
     */
    private List<Spec_list> spec_list;

    public void setGoods_photos(List<String> goods_photos) {
        this.goods_photos = goods_photos;
    }

    public List<String> getGoods_photos() {
        return goods_photos;
    }

    public void setSpec_list(List<Spec_list> spec_list) {
        this.spec_list = spec_list;
    }

    public List<Spec_list> getSpec_list() {
        return spec_list;
    }

    public void setInventory_type(String inventory_type) {
        this.inventory_type = inventory_type;
    }

    public String getInventory_type() {
        return inventory_type;
    }

    public void setGoods_inventory(int goods_inventory) {
        this.goods_inventory = goods_inventory;
    }

    public int getGoods_inventory() {
        return goods_inventory;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setEvaluate_count(int evaluate_count) {
        this.evaluate_count = evaluate_count;
    }

    public int getEvaluate_count() {
        return evaluate_count;
    }

    public void setGoods_class_id(int goods_class_id) {
        this.goods_class_id = goods_class_id;
    }

    public int getGoods_class_id() {
        return goods_class_id;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setGoods_salenum(int goods_salenum) {
        this.goods_salenum = goods_salenum;
    }

    public int getGoods_salenum() {
        return goods_salenum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setGoods_class_name(String goods_class_name) {
        this.goods_class_name = goods_class_name;
    }

    public String getGoods_class_name() {
        return goods_class_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_photos_small(String goods_photos_small) {
        this.goods_photos_small = goods_photos_small;
    }

    public String getGoods_photos_small() {
        return goods_photos_small;
    }

    public void setGoods_details(String goods_details) {
        this.goods_details = goods_details;
    }

    public String getGoods_details() {
        return goods_details;
    }

    public void setGoods_current_price(String goods_current_price) {
        this.goods_current_price = goods_current_price;
    }

    public String getGoods_current_price() {
        return goods_current_price;
    }

}
