/*
 * Plain bean for one participation record, pairing a participant's name and portrait with the
 * goods name, a duobao number, man_time and a timestamp. Getters and setters pass values straight
 * through; the Date is kept by reference and fields are null or 0 until set.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class DuobaoParticipant implements IJsonable {

    private String duobao_no;
    private String goods_name;
    private int man_time;
    private String name;
    private String portrait;
    private Date time;

    public String getDuobao_no() {
        return duobao_no;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getMan_time() {
        return man_time;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public Date getTime() {
        return time;
    }

    public void setDuobao_no(String duobao_no) {
        this.duobao_no = duobao_no;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setMan_time(int man_time) {
        this.man_time = man_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
