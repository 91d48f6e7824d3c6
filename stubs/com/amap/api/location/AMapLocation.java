// Stand-in for AMap Location's AMapLocation (com.amap.api.location.AMapLocation): one position fix with its address.
package com.amap.api.location;

/** Every text field is non-null (empty when unknown). */
public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String streetNum;
    private final String cityCode;
    private final String adCode;
    private final String aoiName;

    AMapLocation(double latitude, double longitude, String address, String country, String province, String city,
                 String district, String street, String streetNum, String cityCode, String adCode, String aoiName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNum = streetNum;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.aoiName = aoiName;
    }

    /** 0: the fix succeeded; another code (system property txjfc.location.error) tells why it failed. */
    public int getErrorCode() {
        // Read from a system property on each call, and 0 when the property is unset. In the AMap
        // SDK the code belongs to the fix itself.
        return Integer.getInteger("txjfc.location.error", 0);
    }

    public String getErrorInfo() {
        return getErrorCode() == 0 ? "success" : "定位失败";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getBuildingId() {
        return "";
    }

    public String getFloor() {
        return "";
    }
}
