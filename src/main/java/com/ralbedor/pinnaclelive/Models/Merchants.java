/*
 * Holds one merchant record as plain fields with getters and setters, which other code fills and
 * reads. Nearly every value, including coordinates, times and counts, is kept as a String, and
 * distanceSet is the only int. Every field starts non-null, so a getter returns a string until a
 * setter stores null. No setter checks or converts what it is given. Each getter and setter pair
 * touches only its own field, so the order of calls does not matter.
 */
package com.ralbedor.pinnaclelive.Models;

public class Merchants {
    /**
     * With empty-string defaults, an unset field reads as "" rather than null, and a caller can
     * tell unset from set only by comparing with the empty string.
     */
    String merchant_id = "";
    String merchant = "";
    String address = "";
    String logo = "";
    /**
     * Coordinates are stored as text and turning them into numbers is left to callers.
     * Double.parseDouble on an unset "" value throws NumberFormatException.
     */
    String lat = "";
    String lng = "";
    String open = "";
    String close = "";
    String is_favourite = "";
    String distance = "";
    String time="";
    String phone="";
    String visits="";
    String saved="";
    /**
     * These fields start at "0" instead of "", so Integer.parseInt or Double.parseDouble on an
     * untouched instance yields zero rather than throwing.
     */
    String omfm="0";
    String cmfm="0";
    String eomfm="0";
    String ecmfm="0";
    String order_id="";
    String day="0";
    String peomfm="0";
    String pecmfm="0";
    String dish_discount="0";
    String drink_discount="0";
    /**
     * Starts at 0 and changes only through setDistanceSet. It is independent of the distance and
     * localDistance strings.
     */
    int distanceSet=0;

    /**
     * Kept apart from distance: setting one never changes the other, so the two can hold different
     * values for the same merchant.
     */
    String localDistance="";
    /**
     * Defaults to a single space rather than an empty string, so getCurrency on a fresh instance
     * returns a string of length 1.
     */
    String currency=" ";

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }



    public String getLocalDistance() {
        return localDistance;
    }

    public void setLocalDistance(String localDistance) {
        this.localDistance = localDistance;
    }

    public int getDistanceSet() {
        return distanceSet;
    }

    public void setDistanceSet(int distanceSet) {
        this.distanceSet = distanceSet;
    }


    public String getDish_discount() {
        return dish_discount;
    }

    public void setDish_discount(String dish_discount) {
        this.dish_discount = dish_discount;
    }

    public String getDrink_discount() {
        return drink_discount;
    }

    public void setDrink_discount(String drink_discount) {
        this.drink_discount = drink_discount;
    }


    public String getPecmfm() {
        return pecmfm;
    }

    public void setPecmfm(String pecmfm) {
        this.pecmfm = pecmfm;
    }

    public String getPeomfm() {
        return peomfm;
    }

    public void setPeomfm(String peomfm) {
        this.peomfm = peomfm;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getEcmfm() {
        return ecmfm;
    }

    public void setEcmfm(String ecmfm) {
        this.ecmfm = ecmfm;
    }

    public String getEomfm() {
        return eomfm;
    }

    public void setEomfm(String eomfm) {
        this.eomfm = eomfm;
    }

    public String getCmfm() {
        return cmfm;
    }

    public void setCmfm(String cmfm) {
        this.cmfm = cmfm;
    }

    public String getOmfm() {
        return omfm;
    }

    public void setOmfm(String omfm) {
        this.omfm = omfm;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSaved() {
        return saved;
    }

    public void setSaved(String saved) {
        this.saved = saved;
    }

    public String getVisits() {
        return visits;
    }

    public void setVisits(String visits) {
        this.visits = visits;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(String is_favourite) {
        this.is_favourite = is_favourite;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }


}
