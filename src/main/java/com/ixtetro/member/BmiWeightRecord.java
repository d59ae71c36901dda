/*
 * Adds a BMI value and a member name to a weight record; both are stored exactly as set, and
 * nothing here computes the BMI.
 */
package com.ixtetro.member;

public class BmiWeightRecord extends WeightRecord {

    private float bmi;
    private String memberName;

    public float getBmi() {
        return bmi;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
