/*
 * Plain bean pairing a member id and a time with a double sight value, each exposed through a
 * getter and setter with no checks, rounding or defaults beyond zero and null.
 */
package com.ixtetro.plug.bean;

import com.ixtetro.IJsonable;

import java.util.Date;

public class SightRecord implements IJsonable {

    private long member_id;

    private Date time;

    private double sight;

    public long getMember_id() {
        return member_id;
    }

    public double getSight() {
        return sight;
    }

    public Date getTime() {
        return time;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public void setSight(double sight) {
        this.sight = sight;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
