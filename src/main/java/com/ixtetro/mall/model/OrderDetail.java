/*
 * Holds the details of one order for a single goods item: ids, the goods name, picture and tag,
 * amounts, pay and express state, a ReceiptInfo, a time and flags. Most fields carry a fastjson
 * @JSONField name equal to the field name. discard, duobao_no, reason, seckill_id and type have no
 * annotation, so fastjson names them after their accessors, which give the same keys. The
 * accessors store and return each field unchanged, with no checks or derived values.
 */
package com.ixtetro.mall.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

public class OrderDetail implements IJsonable {

    /**
     * Fields have package access, so code in com.ixtetro.mall.model can read or write them
     * directly, bypassing the accessors.
     */
    @JSONField(name = "comment_id")
    long comment_id;

    /**
     * discard is read through isDiscard, the boolean getter form, and is false until set.
     */
    boolean discard;
    String duobao_no;

    /**
     * Uses the fully qualified com.ixtetro.task.data.ReceiptInfo type. It is stored and returned
     * by reference, so changes made through getExpress reach this object.
     */
    @JSONField(name = "express")
    com.ixtetro.task.data.ReceiptInfo express;

    @JSONField(name = "express_no")
    String express_no;

    /**
     * express_status, pay_status and pay_type are bare ints with no named values here. 0 is also
     * what an unset field reads as.
     */
    @JSONField(name = "express_status")
    int express_status;

    /**
     * An Integer rather than an int, so it can be null, which keeps an absent feedback apart from
     * a feedback of 0. Callers that unbox it must check for null first.
     */
    @JSONField(name = "feedback")
    Integer feedback;

    @JSONField(name = "gold_return")
    int gold_return;

    @JSONField(name = "golds")
    int golds;

    @JSONField(name = "goods_id")
    long goods_id;

    @JSONField(name = "goods_name")
    String goods_name;

    @JSONField(name = "goods_pic")
    String goods_pic;

    @JSONField(name = "goods_tag")
    String goods_tag;

    /**
     * money, origin_price and umoney are separate doubles that this class never relates or rounds,
     * so any rule between them must be kept by whoever fills them.
     */
    @JSONField(name = "money")
    double money;

    /**
     * num_of_goods is a single count tied to the single goods_id here, not a list of items.
     */
    @JSONField(name = "num_of_goods")
    int num_of_goods;

    @JSONField(name = "order_id")
    long order_id;

    @JSONField(name = "order_name")
    String order_name;

    @JSONField(name = "origin_price")
    double origin_price;

    @JSONField(name = "pay_status")
    int pay_status;

    @JSONField(name = "pay_type")
    int pay_type;

    String reason;
    long seckill_id;

    /**
     * The Date is kept by reference, so mutating the value returned by getTime changes this order
     * detail.
     */
    @JSONField(name = "time")
    Date time;

    int type;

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

    public long getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_tag() {
        return goods_tag;
    }

    public double getMoney() {
        return money;
    }

    public int getNum_of_goods() {
        return num_of_goods;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getOrder_name() {
        return order_name;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getPay_type() {
        return pay_type;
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

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public void setGoods_tag(String goods_tag) {
        this.goods_tag = goods_tag;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNum_of_goods(int num_of_goods) {
        this.num_of_goods = num_of_goods;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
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
