/*
 * Pairs a key string with a url string; both start null.
 */
package com.dorrivex.ssdq_employee.bean;

public class ImageBean {
    public String key;//添加图片的key
    public String url;//添加图片的url
}
