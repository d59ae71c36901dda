/*
 * Plain holder for a location that is read from or written to JSON under the key names given in
 * @JSONField, with a getter and setter for each field.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

/**
 * Where the phone is: country, province, city, district, street and coordinates.
 */
public class LocationInfo implements IJsonable {
	@JSONField(name = "country")
	String country;

	@JSONField(name = "province")
	String province;

	@JSONField(name = "city")
	String city;

	@JSONField(name = "district")
	String district;

	@JSONField(name = "street")
	String street;

	/**
	 * The street number is kept as a String, like the other address parts.
	 */
	@JSONField(name = "streetNumber")
	String streetNumber;

	/**
	 * The coordinates are primitive doubles, so a JSON object without them leaves 0.0, while
	 * absent text fields stay null.
	 */
	@JSONField(name = "latitude")
	double latitude;

	@JSONField(name = "longitude")
	double longitude;


	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
