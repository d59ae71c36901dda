/*
 * Plain bean for a user's assets: golds, a goods list, a umoney balance and the user id, each
 * stored and returned directly through its getter and setter.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class UserAssets implements IJsonable {
    private int golds;
    /**
     * Null until setGoods is called; the stored list is shared with the caller that passed it in.
     */
    private List<GoodsItem> goods;
    private double umoney;
    private long user_id;

    public int getGolds() {
        return golds;
    }

    public List<GoodsItem> getGoods() {
        return goods;
    }

    public double getUmoney() {
        return umoney;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setGoods(List<GoodsItem> goods) {
        this.goods = goods;
    }

    public void setUmoney(double umoney) {
        this.umoney = umoney;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
