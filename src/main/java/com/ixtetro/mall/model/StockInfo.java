/*
 * Pairs a remains count with a Date. remains reads 0 and time reads null until set, and the Date
 * is shared by reference.
 */
package com.ixtetro.mall.model;

import com.ixtetro.IJsonable;

import java.util.Date;

public class StockInfo implements IJsonable {

    int remains;
    Date time;

    public int getRemains() {
        return remains;
    }

    public Date getTime() {
        return time;
    }

    public void setRemains(int remains) {
        this.remains = remains;
    }

    public void setTime(Date time) {
        this.time = time;
    }

}
