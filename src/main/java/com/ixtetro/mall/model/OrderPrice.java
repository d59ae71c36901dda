/*
 * Holds an order's price amounts: accrued, gold_deduction, origin price, postage, used_gold,
 * used_umoney, a VipLevel and vip_discount. Unlike OrderCost, its getters return the doubles as
 * stored, with no rounding. vipLevel and vip_discount have no @JSONField, so their keys come from
 * getVipLevel and getVip_discount.
 */
package com.ixtetro.mall.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class OrderPrice implements IJsonable {

    @JSONField(name = "accrued")
    double accrued;

    @JSONField(name = "gold_deduction")
    double gold_deduction;

    @JSONField(name = "origin_price")
    double orign_price;

    @JSONField(name = "postage")
    double postage;

    /**
     * used_gold is an int count, unlike the double amounts around it.
     */
    @JSONField(name = "used_gold")
    int used_gold;

    @JSONField(name = "used_umoney")
    double used_umoney;


    VipLevel vipLevel;

    double vip_discount;


    public double getAccrued() {
        return accrued;
    }

    public double getGold_deduction() {
        return gold_deduction;
    }

    public double getOrign_price() {
        return orign_price;
    }

    public double getPostage() {
        return postage;
    }

    public int getUsed_gold() {
        return used_gold;
    }

    public double getUsed_umoney() {
        return used_umoney;
    }

    public VipLevel getVipLevel() {
        return vipLevel;
    }

    public double getVip_discount() {
        return vip_discount;
    }

    public void setAccrued(double accrued) {
        this.accrued = accrued;
    }

    public void setGold_deduction(double gold_deduction) {
        this.gold_deduction = gold_deduction;
    }

    public void setOrign_price(double orign_price) {
        this.orign_price = orign_price;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public void setUsed_gold(int used_gold) {
        this.used_gold = used_gold;
    }

    public void setUsed_umoney(double used_umoney) {
        this.used_umoney = used_umoney;
    }

    public void setVipLevel(VipLevel vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVip_discount(double vip_discount) {
        this.vip_discount = vip_discount;
    }
}
