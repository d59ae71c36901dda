/*
 * Plain data holder for an air conditioner's power, mode, temperature and fan amount as integers,
 * tagged with IJsonable. The getters and setters mirror the snake_case field names.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.common.IJsonable;

public class AirConditionerState implements IJsonable {
    int mode;
    int power;
    int temp;
    int wind_amount;

    /**
     * Leaves every field at 0.
     */
    public AirConditionerState() {
    }

    /**
     * The parameter order is power, mode, temp, wind_amount, which differs from the field order,
     * so positional callers must follow this signature.
     */
    public AirConditionerState(int power, int mode, int temp, int wind_amount) {
        this.power = power;
        this.mode = mode;
        this.temp = temp;
        this.wind_amount = wind_amount;
    }

    public int getMode() {
        return mode;
    }

    public int getPower() {
        return power;
    }

    public int getTemp() {
        return temp;
    }

    public int getWind_amount() {
        return wind_amount;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setWind_amount(int wind_amount) {
        this.wind_amount = wind_amount;
    }
}
