/*
 * Wraps one list of YixiangCP.DataBean entries in a Serializable object.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 意向产品实体类
 */
public class IntentList implements Serializable {
    public ArrayList<YixiangCP.DataBean> list  ;
}
