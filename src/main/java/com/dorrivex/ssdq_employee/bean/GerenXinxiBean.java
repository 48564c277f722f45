/*
 * Holds four public String fields with no accessors or checks.
 */
package com.dorrivex.ssdq_employee.bean;

/**
 * 描述：个人信息Bean
 */

public class GerenXinxiBean {
    public String ename;
    public String emobile;
    public String email_address;
    public String nickname;
}
