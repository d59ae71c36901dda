/*
 * Describes one goods line with an id, name, picture, tag, price, origin_price and postage. Each
 * is stored and returned unchanged by plain accessors, and OrderCost holds a list of these lines.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

public class OrderLine implements IJsonable {

    private long id;
    private String name;
    /**
     * origin_price, price and postage are separate doubles with no rounding or relation enforced
     * here. This differs from OrderCost, whose getters round its own totals to two decimals.
     */
    private double origin_price;
    private String pic;
    private double postage;
    private double price;
    private String tag;


    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    public String getPic() {
        return pic;
    }

    public double getPostage() {
        return postage;
    }

    public double getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
