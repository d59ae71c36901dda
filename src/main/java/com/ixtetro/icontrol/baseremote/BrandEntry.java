/*
 * Plain holder of one brand's number, name, website, phone and email, with a getter and setter per
 * field; the snake_case field names carry over into the accessor names.
 */
package com.ixtetro.icontrol.baseremote;

/**
 * A brand's service contacts, as assets/brand/brandservice.txt lists them.
 */
public class BrandEntry {

    /**
     * A boxed Long, so it stays null until a number is set.
     */
    private Long brand_number;
    private String brand_name;
    private String website;
    private String phone_number;
    private String email;

    public Long getBrand_number() {
        return brand_number;
    }

    public void setBrand_number(Long brand_number) {
        this.brand_number = brand_number;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
