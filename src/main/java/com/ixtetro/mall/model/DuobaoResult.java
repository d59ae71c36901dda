/*
 * Plain bean for a draw result notice: the winning number, goods name and picture, a user id and a
 * win flag, each passed straight through its getter and setter.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

/**
 * Desc: 夺宝发奖信息
 */
public class DuobaoResult implements IJsonable {

    private String duobao_no;           //夺宝中奖号
    private String goods_name;          //商品名称
    private String goods_pic;           //商品图片
    private long user_id;
    /**
     * Defaults to false when never set, so an unset result reads as not a win.
     */
    private boolean win;                //是否是中奖信息

    public String getDuobao_no() {
        return duobao_no;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public long getUser_id() {
        return user_id;
    }

    public boolean isWin() {
        return win;
    }

    public void setDuobao_no(String duobao_no) {
        this.duobao_no = duobao_no;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWin(boolean win) {
        this.win = win;
    }
}
