/*
 * Holds one answer as three public String fields, with no accessors.
 */
package com.dorrivex.ssdq_employee.bean;

/**
 * 描述：问卷回答的答案
 */

public class AnwserBean {

    public String QuestionId;

    public String OptionId;

    public String OptionContent;
}
