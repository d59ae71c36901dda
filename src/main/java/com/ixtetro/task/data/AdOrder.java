/*
 * Holds one ad order as mutable state: client type, user and device identifiers, points, ad name,
 * order id, status, bill amount, platform and activation time, each with its own getter and
 * setter. The accessors only read or assign the field and do no checking, so every value, null
 * included, is kept as given.
 */
package com.ixtetro.task.data;

import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * Plain data holder for an ad order, serialized through IJsonable; field names follow the
 * snake_case keys used by the getters and setters.
 */
public class AdOrder implements IJsonable
{
    /**
     * These fields have no access modifier, so classes in the same package can read and assign
     * them directly without the setters.
     */
    int client_type;
    long user_id;
    int points;
    String ad_name;
    String device_token;
    String order_id;
    String status;
    /**
     * Kept as a float, so amounts with many decimal digits are rounded to float precision when
     * stored.
     */
    float bill;

    /**
     * Unlike the fields above, this one is private, so it can be reached only through getPlatform
     * and setPlatform.
     */
    private int platform;

    /**
     * 广告激活时间
     */
    private Date active_time;

    public Date getActive_time() {
        return active_time;
    }

    /**
     * Stores the caller's Date reference without copying it, so later changes to that Date object
     * also show up here.
     */
    public void setActive_time(Date active_time) {
        this.active_time = active_time;
    }

    public int getClient_type() {
        return client_type;
    }

    public long getUser_id() {
        return user_id;
    }

    public int getPoints() {
        return points;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public float getBill() {
        return bill;
    }

    public void setBill(float bill) {
        this.bill = bill;
    }
}
