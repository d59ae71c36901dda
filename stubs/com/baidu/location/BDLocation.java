/*
 * Stand-in for Baidu's location SDK (com.baidu.location, not on Maven Central): a plain stand-in
 * that lets the code run. There is no location service here: a started client answers once with
 * the place the system property icontrol.location names (see LocationClient), else with a
 * location of type 62 (no fix), without coordinates or address.
 */
package com.baidu.location;

public class BDLocation {

    private int locType = 62;
    private String province;
    private String city;
    private double latitude;
    private double longitude;

    /** The place "province,city[,latitude,longitude]" as a network fix; null or blank: no fix. */
    static BDLocation of(String place) {
        BDLocation location = new BDLocation();
        if (place != null && place.contains(",")) {
            String[] parts = place.split(",");
            location.locType = 161;
            location.province = parts[0].trim();
            location.city = parts[1].trim();
            if (parts.length > 3) {
                location.latitude = Double.parseDouble(parts[2].trim());
                location.longitude = Double.parseDouble(parts[3].trim());
            }
        }
        return location;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return locType == 161 ? 100 : 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Always null here, as are district, street and street number; the real SDK fills these when
     * the client option asks for an address.
     */
    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }
}
