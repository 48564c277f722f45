/*
 * Gathers customer query filters as public String fields, page and pageSize included, all null
 * until assigned; the class is Serializable.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;

public class QueryCustomer implements Serializable {
    public String Gid;
    public String Gdesc;
    public String cus_name;
    public String cus_tel;
    public String startdate;
    public String enddate;

    public String card_style;
    public String address;
    public String pageSize;
    public String page;

}
