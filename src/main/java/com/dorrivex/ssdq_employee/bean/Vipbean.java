/*
 * Pairs an id with a name as two public Strings; not Serializable.
 */
package com.dorrivex.ssdq_employee.bean;

public class Vipbean {
    public String id;
    public String name;
}
