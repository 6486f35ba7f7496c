/*
 * Carries one goods evaluation request as a set of plain fields, each stored and returned as given
 * by its getter and setter.
 */
package com.welbevia.app.lib.bean.javashop;

/**
 * id	商品id
 * user_id	用户id
 * evaluate_info	评价描述
 * evaluate_buyer_val	评分
 * description_evaluate_	描述评分
 * service_evaluate_	服务评分
 * ship_evaluate_	物流评分
 * photo_ids	照片列表
 */
public class ShopEvaluateReqBean {
    /**
     * Both ids are Strings here, while the goods beans in this package use int ids, so an int id
     * must be converted before it is set.
     */
    private String id;
    private String user_id;
    private String evaluate_info;
    /**
     * The overall score is an int, while the three detailed scores below are doubles, so a value
     * such as 4.5 fits only in those three; no range is enforced on any of them.
     */
    private int evaluate_buyer_val;
    private double description_evaluate_;
    private double service_evaluate_;
    private double ship_evaluate_;
    /**
     * One String, not a list; how several photo ids are joined inside it is left to the caller.
     */
    private String photo_ids;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEvaluate_info() {
        return evaluate_info;
    }

    public void setEvaluate_info(String evaluate_info) {
        this.evaluate_info = evaluate_info;
    }

    public int getEvaluate_buyer_val() {
        return evaluate_buyer_val;
    }

    public void setEvaluate_buyer_val(int evaluate_buyer_val) {
        this.evaluate_buyer_val = evaluate_buyer_val;
    }

    public double getDescription_evaluate_() {
        return description_evaluate_;
    }

    public void setDescription_evaluate_(double description_evaluate_) {
        this.description_evaluate_ = description_evaluate_;
    }

    public double getService_evaluate_() {
        return service_evaluate_;
    }

    public void setService_evaluate_(double service_evaluate_) {
        this.service_evaluate_ = service_evaluate_;
    }

    public double getShip_evaluate_() {
        return ship_evaluate_;
    }

    public void setShip_evaluate_(double ship_evaluate_) {
        this.ship_evaluate_ = ship_evaluate_;
    }

    public String getPhoto_ids() {
        return photo_ids;
    }

    public void setPhoto_ids(String photo_ids) {
        this.photo_ids = photo_ids;
    }
}
