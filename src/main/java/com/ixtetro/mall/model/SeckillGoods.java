/*
 * Plain bean for one seckill goods entry: pricing, postage, stock counts, status and warm, start
 * and end times. Every getter and setter passes the field straight through, with no check that
 * warm_time, start_time and end_time come in order or that killed_counts stays within
 * total_counts. Unlike GoodsComment, pics is exposed only as the raw string, with no parsing in
 * this class.
 */
package com.ixtetro.mall.model;

import com.ixtetro.IJsonable;

import java.util.Date;

public class SeckillGoods implements IJsonable{
    private String brief;
    /**
     * Dates are kept by reference, so mutating a Date passed to a setter or returned by a getter
     * changes this object.
     */
    private Date end_time;
    private long goods_type;
    private int id;
    private int killed_counts;
    private String name;
    private double origin_price;
    private String pics;
    private double postage;
    /**
     * price and origin_price are separate doubles in no fixed relation here; postage is stored
     * apart and is not added to price.
     */
    private double price;
    private Date start_time;
    /**
     * status is a raw int with no constants or range checks in this class.
     */
    private int status;
    private int total_counts;
    private Date warm_time;

    public String getBrief() {
        return brief;
    }

    public Date getEnd_time() {
        return end_time;
    }

    public long getGoods_type() {
        return goods_type;
    }

    public int getId() {
        return id;
    }

    public int getKilled_counts() {
        return killed_counts;
    }

    public String getName() {
        return name;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    public String getPics() {
        return pics;
    }

    public double getPostage() {
        return postage;
    }

    public double getPrice() {
        return price;
    }

    public Date getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal_counts() {
        return total_counts;
    }

    public Date getWarm_time() {
        return warm_time;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setEnd_time(Date end_time) {
        this.end_time = end_time;
    }

    public void setGoods_type(long goods_type) {
        this.goods_type = goods_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKilled_counts(int killed_counts) {
        this.killed_counts = killed_counts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_counts(int total_counts) {
        this.total_counts = total_counts;
    }

    public void setWarm_time(Date warm_time) {
        this.warm_time = warm_time;
    }
}
