/*
 * Plain IJsonable bean for one duobao win: an issue number, goods name, goods picture and an int
 * status, each read and written only through its own getter and setter.
 */
package com.ixtetro.freegoods.model;

import com.ixtetro.common.IJsonable;

public class DuobaoWin implements IJsonable {

    String duobao_no;
    String goods;
    String goods_pic;
    /**
     * Stays 0 until setDuobaoStatus is called.
     */
    int duobaoStatus;

    public int getDuobaoStatus() {
        return duobaoStatus;
    }

    public String getDuobao_no() {
        return duobao_no;
    }

    public String getGoods() {
        return goods;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setDuobaoStatus(int duobaoStatus) {
        this.duobaoStatus = duobaoStatus;
    }

    public void setDuobao_no(String duobao_no) {
        this.duobao_no = duobao_no;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }
}
