/*
 * Holds the same public String fields as YuLuZiTiParams plus SaSendDate, SaInstallDate,
 * SaRoadCode, SaInstallCode, SacuAddress, AddProvince, AddSection, AddCommunity and Addcity.
 * Nothing is checked, and every field starts null except ynupdate_address, which starts as "1".
 */
package com.dorrivex.ssdq_employee.bean;

/**
 * 在给预录配送单传值的入参
 */
public class YuluSendParams {
    /**
     * Both date fields are free text with no format check.
     */
    public String SaSendDate;
    public String SaInstallDate;
    public String SaRoadCode;
    public String SaInstallCode;
    public String RechargePhone;
    public String CardNumber;
    public String Satype;
    public String SaRemark; // 备注
    public String SacuPhone; //客户电话
    public String SamoPhone; //业务经理电话
    public String SacuName; //顾客名字
    public String SacuAddress; //客户地址
    public String SacuNeed; //客户需求
    public String SacuType; //客户类型
    public String SacuSource; //客户来源
    public String AddProvince;// 省市区id
    public String AddSection; //区id
    public String AddCommunity; //街道id
    public String gmaxid; //品牌
    public String Addcity; //城镇地址
    public String APP_show_type;
    public String goodsList;
    public String ynupdate_address ="1"; //是否更新地址
}
