/*
 * Holds one geolocation answer: the status of the lookup, the IP looked up, city, country and
 * region by code and name, and the coordinates. Each setter stores its value unchanged and each
 * getter returns it; nothing is checked or derived.
 */
package com.drabeza.hermes.sdk.bean;

/**
 * Where an IP address is, as the geolocation service answers it.
 */
public class Geolocation {

    /**
     * Boxed, so an unset status stays null and can be told apart from any real code.
     */
    private Integer statusCode;
    private String ip;
    private String cityName;
    private String countryCode;
    private String countryName;
    private String regionCode;
    private String regionName;
    /**
     * Boxed Doubles, so a missing coordinate stays null rather than 0.0. That matters because 0.0
     * is itself a valid latitude and longitude, on the equator and prime meridian.
     */
    private Double latitude;
    private Double longitude;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Prints the numbers bare and the strings in single quotes; unset fields print as null.
        return "Geolocation{statusCode=" + statusCode + ", ip='" + ip + '\'' + ", cityName='" + cityName + '\'' + ", countryCode='" + countryCode + '\'' + ", countryName='" + countryName + '\'' + ", regionCode='" + regionCode + '\'' + ", regionName='" + regionName + '\'' + ", latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
