/*
 * Plain bean summarizing one goods item for listing: id, name, picture, tag, remaining count,
 * original and sale prices and postage. The annotated fields carry @JSONField names equal to their
 * Java names, so they map to the same JSON keys; goods_id has no annotation and is reached through
 * its ordinary getter and setter.
 */
package com.ixtetro.mall.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class GoodsSummary implements IJsonable {
//    goods_id	long	1471939840945	商品编号
//    goods_name	String	测试11	名称
//    goods_pic	String		图片
//    goods_tag	String		标签
//    num_of_goods	int	0	剩余数量
//    origin_price	double	0	原价
//    price	double	0	销售价
    private long goods_id;
    @JSONField(name = "goods_name")
    String goods_name;
    @JSONField(name = "goods_pic")
    String goods_pic;
    @JSONField(name = "goods_tag")
    String goods_tag;
    @JSONField(name = "num_of_goods")
    int num_of_goods;
    @JSONField(name = "origin_price")
    double origin_price;
    /**
     * postage is private like goods_id, while the other annotated fields are package-private, so
     * classes in this package can read those without the getters.
     */
    @JSONField(name = "postage")
    private double postage;
    /**
     * price and origin_price are set separately; nothing here checks that price stays at or below
     * origin_price.
     */
    @JSONField(name = "price")
    double price;

    public long getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_tag() {
        return goods_tag;
    }

    public int getNum_of_goods() {
        return num_of_goods;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    public double getPostage() {
        return postage;
    }

    public double getPrice() {
        return price;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public void setGoods_tag(String goods_tag) {
        this.goods_tag = goods_tag;
    }

    public void setNum_of_goods(int num_of_goods) {
        this.num_of_goods = num_of_goods;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
