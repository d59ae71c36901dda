/*
 * Holds an order id, an order name and a money amount. Each is bound by fastjson @JSONField to a
 * JSON key of the same name and is read and written unchanged through its accessors.
 */
package com.ixtetro.mall.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class OrderSummary implements IJsonable {

    /**
     * money is a raw double and is not rounded here.
     */
    @JSONField(name = "money")
    double money;

    @JSONField(name = "order_id")
    long order_id;

    @JSONField(name = "order_name")
    String order_name;

    public double getMoney() {
        return money;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

}
