/*
 * Holds one order: an int id and a String order_id, the add time as a String, an int status with
 * its state_info String, an int total price and the list of Goods it contains. Values are stored
 * as given. totalPrice is not computed from the goods list, so keeping the two consistent is up to
 * the caller.
 */
package com.welbevia.app.lib.bean.javashop;

import java.util.List;

public class Orders {

    private String add_time;
    private List<Goods> goods;
    private int id;
    private String order_id;
    /**
     * The meanings of the int codes are not defined in this class.
     */
    private int order_status;
    private String state_info;
    private int totalPrice;

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setState_info(String state_info) {
        this.state_info = state_info;
    }

    public String getState_info() {
        return state_info;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

}
