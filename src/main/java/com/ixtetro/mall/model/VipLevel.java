/*
 * Plain bean for one VIP level: an int level with charge, discount and rt doubles, each passed
 * straight through its getter and setter with no checks.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

public class VipLevel implements IJsonable {


    private double charge;
    /**
     * discount is stored as given; this class applies it to nothing.
     */
    private double discount;
    private int level;
    private double rt;

    public double getCharge() {
        return charge;
    }

    public double getDiscount() {
        return discount;
    }

    public int getLevel() {
        return level;
    }

    public double getRt() {
        return rt;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRt(double rt) {
        this.rt = rt;
    }
}
