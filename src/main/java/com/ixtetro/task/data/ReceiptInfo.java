/*
 * Holds one delivery address with its owner's id for JSON; the task page serialises it with
 * fastjson and hands it to the receipt editor as an intent extra.
 */
package com.ixtetro.task.data;

import com.ixtetro.common.IJsonable;

/**
 * A receipt (delivery) address of the user: who receives the goods, the phone and where.
 */
public class ReceiptInfo implements IJsonable {

    long id;
    /**
     * fastjson builds keys from the getters, so getUser_id yields the key user_id; renaming a
     * getter changes the JSON the receipt editor receives.
     */
    long user_id;
    String name;
    String phone;
    String province;
    String city;
    String area;
    /**
     * The street part, kept apart from province, city and area; nothing here joins them.
     */
    String address;

    public long getId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
