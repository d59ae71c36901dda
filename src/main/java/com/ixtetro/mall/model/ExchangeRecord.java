/*
 * Plain data holder for one exchange, filled and read only through its getters and setters; every
 * field stays null until set.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.Date;

/**
 * One goods exchange of the user: the goods' name, the phone and address it went to and when.
 */
public class ExchangeRecord implements IJsonable {

    String name;
    String phone;
    String address;
    /**
     * Date is mutable and the getter returns the same object, so a change through it alters this
     * record.
     */
    Date time;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public Date getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
