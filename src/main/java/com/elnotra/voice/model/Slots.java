/*
 * Carries the parameters pulled out of a recognized voice command, such as room, brand, machine
 * and key types, mode, temperature, channel and media search terms. VoiceResponseParser fills it
 * through fastjson as part of a VoiceResponse, and VoiceService implementations read it through
 * the getters.
 */
package com.elnotra.voice.model;

import com.ixtetro.common.IJsonable;

public class Slots implements IJsonable {

    /**
     * These fields are package-private, so other classes in com.elnotra.voice.model can read and
     * write them directly without the accessors.
     */
    String brand;
    String roomName;
    /**
     * Numeric values are boxed Integers that stay null when not set; unboxing one into an int
     * throws NullPointerException, so check for null first.
     */
    Integer mode;
    Integer airMode;
    Integer airstatus;
    Integer tempdegree;
    Integer channelnum;
    String channelname;
    Integer machineType;
    Integer keyType;
    Integer time;
    private String name;
    private String keywords;
    private String popularity;
    private String tvchannel;
    private String datetime;
    private String price;
    private String category;
    private String keyword;
    private String queryField;

    private String country;
    private String seanson;
    private String episode;

    private String actor;
    private String director;
    private String tiqiaatag;
    private String tiqiaacate;

    private String videoCategory;

    /**
     * Getters return the stored reference unchanged, or null when nothing was set.
     */
    public String getActor() {
        return actor;
    }

    public Integer getAirMode() {
        return airMode;
    }

    public Integer getAirstatus() {
        return airstatus;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getChannelname() {
        return channelname;
    }

    public Integer getChannelnum() {
        return channelnum;
    }

    public Integer getKeyType() {
        return keyType;
    }

    public String getKeywords() {
        return keywords;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public Integer getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getPrice() {
        return price;
    }

    public String getRoomName() {
        return roomName;
    }

    public Integer getTempdegree() {
        return tempdegree;
    }

    public Integer getTime() {
        return time;
    }

    public String getTiqiaacate() {
        return tiqiaacate;
    }

    public String getTiqiaatag() {
        return tiqiaatag;
    }

    public String getTvchannel() {
        return tvchannel;
    }


    /**
     * Setters store whatever they are given, including null, with no range or format check, so
     * callers must validate values such as tempdegree themselves.
     */
    public void setAirMode(Integer airMode) {
        this.airMode = airMode;
    }

    public void setAirstatus(Integer airstatus) {
        this.airstatus = airstatus;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public void setChannelnum(Integer channelnum) {
        this.channelnum = channelnum;
    }


    public void setKeyType(Integer keyType) {
        this.keyType = keyType;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTempdegree(Integer tempdegree) {
        this.tempdegree = tempdegree;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setTiqiaacate(String tiqiaacate) {
        this.tiqiaacate = tiqiaacate;
    }

    public void setTiqiaatag(String tiqiaatag) {
        this.tiqiaatag = tiqiaatag;
    }

    public void setTvchannel(String tvchannel) {
        this.tvchannel = tvchannel;
    }


}
