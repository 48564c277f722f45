package com.dorrivex.ssdq_employee.bean;

/**
 * A flattened area entry built by AreaDataUtil from Areabean. pinyi is the pinyin of the first
 * character of name.
 */
public class Area {

    private String id;
    private String name;
    private String type2;
    private String pinyi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getPinyi() {
        return pinyi;
    }

    public void setPinyi(String pinyi) {
        this.pinyi = pinyi;
    }
}
