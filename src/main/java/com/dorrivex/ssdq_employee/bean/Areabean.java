package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * One node of the area tree parsed from the string resource adress (not HTTP). data holds the
 * next level; type2 is set on the fourth level.
 */
public class Areabean {

    private String id;
    private String name;
    private String type2;
    private List<Areabean> data;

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

    public List<Areabean> getData() {
        return data;
    }

    public void setData(List<Areabean> data) {
        this.data = data;
    }
}
