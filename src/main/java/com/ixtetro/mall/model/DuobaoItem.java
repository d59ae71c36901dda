/*
 * Plain bean describing one 夺宝 entry for listing: each field has a direct getter and setter with
 * no checks or derived values. It carries both a goods_id and a nested GoodsInfo object, which are
 * set independently, so nothing here keeps the two consistent.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

/**
 * Desc: 夺宝Item
 */
public class DuobaoItem implements IJsonable {

    private long duobao_id;         //夺宝Id
    private GoodsInfo goods;
    private long goods_id;
    private String goods_name;     //夺宝的名字
    private String goods_pic;
    private String number;         //夺宝Id
    private boolean onGoing;       //是否在夺宝中
    /**
     * price and raised_money are independent doubles; a ratio such as raised_money / price would
     * give Infinity or NaN when price is left at its default 0.
     */
    private double price;
    private double raised_money;   //已经筹集到的钱数


    public long getDuobao_id() {
        return duobao_id;
    }

    public GoodsInfo getGoods() {
        return goods;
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

    public String getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public double getRaised_money() {
        return raised_money;
    }

    /**
     * The boolean getter uses the isX form, so bean-based mappers see the property under the name
     * onGoing.
     */
    public boolean isOnGoing() {
        return onGoing;
    }

    public void setDuobao_id(long duobao_id) {
        this.duobao_id = duobao_id;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;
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

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOnGoing(boolean onGoing) {
        this.onGoing = onGoing;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRaised_money(double raised_money) {
        this.raised_money = raised_money;
    }
}
