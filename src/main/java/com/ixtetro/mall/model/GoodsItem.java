/*
 * Plain pair of a goods id and a count; both start at zero, and nothing here checks that the count
 * is positive.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

/**
 * A goods id and how many of it an order or a price query asks for.
 */
public class GoodsItem implements IJsonable {

    long id;
    int num;

    public long getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
