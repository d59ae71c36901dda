/*
 * Represents one weight measurement with its time, family member id, user token and a match flag,
 * as a mutable bean implementing IJsonable with no checks on any value.
 */
package com.ixtetro.member;

import com.ixtetro.IJsonable;

import java.util.Date;

public class WeightRecord implements IJsonable{

    /**
     * Fields are package-private, so classes in this package, such as the BmiWeightRecord
     * subclass, can access them directly.
     */
    boolean auto_match;
    /**
     * Stays 0 until set, as long fields default to zero.
     */
    long family_member_id;
    long id;
    Date measure_time;
    String user_token;
    float weight;

    public long getFamily_member_id() {
        return family_member_id;
    }

    public long getId() {
        return id;
    }

    public Date getMeasure_time() {
        return measure_time;
    }

    public String getUser_token() {
        return user_token;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isAuto_match() {
        return auto_match;
    }

    public void setAuto_match(boolean auto_match) {
        this.auto_match = auto_match;
    }

    public void setFamily_member_id(long family_member_id) {
        this.family_member_id = family_member_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The Date is stored by reference, so changing the passed object later also changes this
     * record's measure time.
     */
    public void setMeasure_time(Date measure_time) {
        this.measure_time = measure_time;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
