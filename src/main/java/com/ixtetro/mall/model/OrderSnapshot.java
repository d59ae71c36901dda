/*
 * Holds an order as a whole: order ids and name, pay and express state, amounts, a ReceiptInfo, a
 * time and a list of GoodsSummary entries. Unlike OrderDetail, the goods come as a list, and
 * origin_total is bound to the JSON key origin_price through @JSONField. Fields without an
 * annotation, such as discard, postage and seckill_id, are named by fastjson from their accessors.
 * The accessors store and return each field unchanged.
 */
package com.ixtetro.mall.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;
import java.util.List;

public class OrderSnapshot implements IJsonable {

    @JSONField(name = "comment_id")
    long comment_id;

    /**
     * Package-access fields like these can be set directly by other classes in
     * com.ixtetro.mall.model, skipping the setters.
     */
    boolean discard;
    String duobao_no;

    @JSONField(name = "express")
    com.ixtetro.task.data.ReceiptInfo express;

    @JSONField(name = "express_no")
    String express_no;

    @JSONField(name = "express_status")
    int express_status;

    /**
     * An Integer, not an int, so null marks an absent feedback separately from 0. Unboxing a null
     * here throws NullPointerException.
     */
    @JSONField(name = "feedback")
    Integer feedback;

    @JSONField(name = "gold_return")
    int gold_return;

    @JSONField(name = "golds")
    int golds;

    /**
     * The list is stored and returned by reference, so the caller and this snapshot share it. It
     * is null until set.
     */
    @JSONField(name = "goods")
    List<GoodsSummary> goods;

    @JSONField(name = "money")
    double money;

    @JSONField(name = "order_id")
    long order_id;

    @JSONField(name = "order_name")
    String order_name;

    /**
     * The field and its accessors say origin_total, but the JSON key is origin_price. Renaming the
     * field keeps that key, while changing the annotation changes the key that is read and
     * written.
     */
    @JSONField(name = "origin_price")
    double origin_total;

    @JSONField(name = "pay_status")
    int pay_status;

    @JSONField(name = "pay_type")
    int pay_type;

    /**
     * postage, reason and seckill_id carry no annotation, so fastjson takes their keys from
     * getPostage, getReason and getSeckill_id.
     */
    double postage;
    String reason;
    long seckill_id;

    /**
     * The Date is shared by reference through setTime and getTime.
     */
    @JSONField(name = "time")
    Date time;

    /**
     * type is a bare int with no named values here, and it reads 0 when never set.
     */
    int type;

    /**
     * umoney, money and origin_total are neither related nor rounded by this class.
     */
    @JSONField(name = "umoney")
    double umoney;

    public long getComment_id() {
        return comment_id;
    }

    public String getDuobao_no() {
        return duobao_no;
    }

    public com.ixtetro.task.data.ReceiptInfo getExpress() {
        return express;
    }

    public String getExpress_no() {
        return express_no;
    }

    public int getExpress_status() {
        return express_status;
    }

    public Integer getFeedback() {
        return feedback;
    }

    public int getGold_return() {
        return gold_return;
    }

    public int getGolds() {
        return golds;
    }

    public List<GoodsSummary> getGoods() {
        return goods;
    }

    public double getMoney() {
        return money;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getOrder_name() {
        return order_name;
    }

    public double getOrigin_total() {
        return origin_total;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public double getPostage() {
        return postage;
    }

    public String getReason() {
        return reason;
    }

    public long getSeckill_id() {
        return seckill_id;
    }

    public Date getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public double getUmoney() {
        return umoney;
    }

    public boolean isDiscard() {
        return discard;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    public void setDiscard(boolean discard) {
        this.discard = discard;
    }

    public void setDuobao_no(String duobao_no) {
        this.duobao_no = duobao_no;
    }

    public void setExpress(com.ixtetro.task.data.ReceiptInfo express) {
        this.express = express;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public void setExpress_status(int express_status) {
        this.express_status = express_status;
    }

    public void setFeedback(Integer feedback) {
        this.feedback = feedback;
    }

    public void setGold_return(int gold_return) {
        this.gold_return = gold_return;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setGoods(List<GoodsSummary> goods) {
        this.goods = goods;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setOrigin_total(double origin_total) {
        this.origin_total = origin_total;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSeckill_id(long seckill_id) {
        this.seckill_id = seckill_id;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUmoney(double umoney) {
        this.umoney = umoney;
    }
}
