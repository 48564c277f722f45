/*
 * Holds one goods entry as six public strings, all null until assigned, including price and
 * quantity values.
 */
package com.dorrivex.ssdq_employee.bean;

public class NoDealGoodslist {//": [{"gid":"202754","gexpect_price":"88888","cg_pirce":"4","qty":"1","out_shid":"B01T7","out_stid":"B01TFM"}],

    public String gid;
    public String gexpect_price;
    public String cg_pirce;
    public String qty;
    public String out_shid;
    public String out_stid;
}
