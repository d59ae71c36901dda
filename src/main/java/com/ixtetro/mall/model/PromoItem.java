/*
 * Plain bean for one promotion item: name, description, picture, original price, product type, a
 * count_down value and a time, each passed straight through its getter and setter with no checks.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class PromoItem implements IJsonable {
    //    count_down	long	1474968598	倒计时
//    desc	String	庆祝	商品小描述，广告用
//    name	String	test	商品名
//    origin_price	double	100.122	原价
//    pic	String	pic.x	商品图片
//    product_type	int	0	商品类型
//    time	Date	1470566402	商品有效期
    private long count_down;
    private String desc;
    private String name;
    private double origin_price;
    private String pic;
    private int product_type;
    /**
     * The Date is stored and returned by reference, so changing the returned object changes this
     * item's time.
     */
    private Date time;

    /**
     * Returns count_down as stored; nothing here recomputes it against the current time, so it
     * does not tick down by itself.
     */
    public long getCount_down() {
        return count_down;
    }

    public String getDesc() {
        return desc;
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

    public int getProduct_type() {
        return product_type;
    }

    public Date getTime() {
        return time;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
