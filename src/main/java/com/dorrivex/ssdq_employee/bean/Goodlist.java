/*
 * Holds eleven public String fields with no methods, so values are read and written as raw text
 * and any numeric use needs parsing first.
 */
package com.dorrivex.ssdq_employee.bean;

public class Goodlist {
    public String SaGid;
    public String intro;
    public String SaQty;
    public String SaSalePrice;
    public String Voucherid;
    public String SaTktype;
    public String SaTkValue;
    public String SaShid;
    public String SaStid;
    public String SaShiddes;
    public String SaStiddes;
}
