/*
 * Holds one goods entry as flat fields with plain getters and setters. Each field carries a
 * fastjson @JSONField name equal to its own name, so the JSON keys match the field names exactly.
 * No value is checked or derived, and a key absent from the JSON leaves its field at the Java
 * default of 0, 0.0 or null.
 */
package com.ixtetro.mall.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class GoodsInfo implements IJsonable {

    /**
     * These fields have package access, so other classes in com.ixtetro.mall.model can set them
     * directly and skip the setters.
     */
    @JSONField(name = "golds")
    int golds;

    @JSONField(name = "id")
    long id;

    @JSONField(name = "name")
    String name;

    @JSONField(name = "pic")
    String pic;

    @JSONField(name = "postage")
    int postage;

    @JSONField(name = "price")
    double price;

    @JSONField(name = "product_type")
    long product_type;

    /**
     * real_remains and remains are separate ints that this class never ties together, so setting
     * one leaves the other unchanged.
     */
    @JSONField(name = "real_remains")
    int real_remains;

    @JSONField(name = "remains")
    int remains;

    @JSONField(name = "tag")
    String tag;


    public int getGolds() {
        return golds;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPostage() {
        return postage;
    }

    public double getPrice() {
        return price;
    }

    public long getProduct_type() {
        return product_type;
    }

    public int getReal_remains() {
        return real_remains;
    }

    public int getRemains() {
        return remains;
    }

    public String getTag() {
        return tag;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct_type(long product_type) {
        this.product_type = product_type;
    }

    public void setReal_remains(int real_remains) {
        this.real_remains = real_remains;
    }

    public void setRemains(int remains) {
        this.remains = remains;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
