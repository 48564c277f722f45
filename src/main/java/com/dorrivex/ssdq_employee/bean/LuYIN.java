package com.dorrivex.ssdq_employee.bean;

/**
 * Every field, including the duration in shichang, is a String that stays null until set.
 */
public class LuYIN {
    //录音时间
    public String time;
    //录音名称
    public String name;
    //录音路径
    public String filename;
    //音频时长
    public String shichang;
}
