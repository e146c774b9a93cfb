package com.veldedex.kids.entity;

/**
 * 设备定位记录
 */
public class LocationInfo {
    public Long id;
    public String addr;
    public double lat;
    public double lng;
    public String type;
    public long time;
    public String country;
    public String province;
    public String city;
    public String district;

    public LocationInfo(Long id, String addr, double lat, double lng, String type, long time,
            String country, String province, String city, String district) {
        this.id = id;
        this.addr = addr;
        this.lat = lat;
        this.lng = lng;
        this.type = type;
        this.time = time;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public LocationInfo() {
    }

    public String getAddr() {
        return this.addr;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDistrict() {
        return this.district;
    }

    public Long getId() {
        return this.id;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    public String getProvince() {
        return this.province;
    }

    public long getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
