/*
 * Carries a customer's id, long name and address parts as public Strings, all null until assigned;
 * the class is Serializable.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;

public class SetAddressParams  implements Serializable {
    public String cus_id;
    public String cus_longname;

    public String cus_addr_province;
    public String cus_addr_city;
    public  String cus_addr_district;
    public String cus_addr_community;
    public String cus_addr_address;
    public String cus_addr_postcode;

    public String cur_addr_addrtype;
}
