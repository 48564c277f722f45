/*
 * Holds request values as public String fields, goodsList included, with no accessors or checks.
 * All start null except ynupdate_address, which starts as "1".
 */
package com.dorrivex.ssdq_employee.bean;

/**
 * 在给预录自提单传值的入参
 */
public class YuLuZiTiParams {
    public String RechargePhone;
    public String CardNumber;
    public String Satype;
    public String SaRemark; // 备注
    public String SacuPhone; //客户电话
    public String SamoPhone; //业务经理电话
    public String SacuName; //顾客名字
    public String SacuNeed; //客户需求
    public String SacuType; //客户类型
    public String SacuSource; //客户来源
    public String gmaxid ; //品牌
    public String APP_show_type;
    public String goodsList;
    public String ynupdate_address ="1"; //是否更新地址
}
