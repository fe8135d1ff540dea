// Stands in for the Amap SDK (services): the answer of a reverse geocode.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String city;
    private final String cityCode;

    RegeocodeAddress(String city, String cityCode) {
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
