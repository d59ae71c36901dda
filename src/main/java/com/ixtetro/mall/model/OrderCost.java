/*
 * Holds the cost breakdown of an order: money amounts, a postage mode, a list of OrderLine items
 * and a VipLevel. Setters store raw doubles. Six getters round their field to two decimals on
 * every call and leave the stored value untouched. getVip_discount, getFree_postage_type, getGoods
 * and getVipLevel return their fields as stored.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.math.BigDecimal;
import java.util.List;

public class OrderCost implements IJsonable {

    private double accrued;
    private int free_postage_type;
    private double gold_deduction;
    private List<OrderLine> goods;
    private double origin_postage;
    private double origin_total;
    private double postage;
    private double used_umoney;
    private VipLevel vipLevel;
    private double vip_discount;

    /**
     * new BigDecimal(double) takes the exact binary value. So 2.675, stored as 2.67499..., rounds
     * to 2.67, while 0.125, which is exact in binary, sits on the half and ROUND_HALF_DOWN gives
     * 0.12. A NaN or infinite field makes the BigDecimal constructor throw NumberFormatException.
     */
    public double getAccrued() {
        return new BigDecimal(accrued).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public int getFree_postage_type() {
        return free_postage_type;
    }

    public double getGold_deduction() {
        return new BigDecimal(gold_deduction).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    /**
     * Returns the stored list itself, so the caller shares it with this object. It is null until
     * setGoods is called.
     */
    public List<OrderLine> getGoods() {
        return goods;
    }

    public double getOrigin_postage() {
        return new BigDecimal(origin_postage).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public double getOrigin_total() {
        return new BigDecimal(origin_total).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public double getPostage() {
        return new BigDecimal(postage).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public double getUsed_umoney() {
        return new BigDecimal(used_umoney).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public VipLevel getVipLevel() {
        return vipLevel;
    }

    /**
     * Unlike the amounts above, this value is returned without rounding.
     */
    public double getVip_discount() {
        return vip_discount;
    }

    public void setAccrued(double accrued) {
        this.accrued = accrued;
    }

    public void setFree_postage_type(int free_postage_type) {
        this.free_postage_type = free_postage_type;
    }

    public void setGold_deduction(double gold_deduction) {
        this.gold_deduction = gold_deduction;
    }

    public void setGoods(List<OrderLine> goods) {
        this.goods = goods;
    }

    public void setOrigin_postage(double origin_postage) {
        this.origin_postage = origin_postage;
    }

    public void setOrigin_total(double origin_total) {
        this.origin_total = origin_total;
    }

    public void setPostage(double postage) {
        this.postage = postage;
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
