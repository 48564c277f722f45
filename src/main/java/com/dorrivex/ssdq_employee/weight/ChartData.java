/*
 * A plain holder for one bar of a chart: a text label and a float value, each reached only through
 * its getter and setter.
 */
package com.dorrivex.ssdq_employee.weight;

/**
 * 柱状图的一根柱子：名称和数值
 */
public class ChartData {
    private String name;
    private float value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
