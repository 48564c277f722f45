/*
 * Carries a list of PeijianBean.DataBean items inside one Serializable object.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PartListP implements Serializable {
    /**
     * Created empty, so a new instance never starts with null.
     */
    public  ArrayList<PeijianBean.DataBean> dataS=new ArrayList<>();
}
