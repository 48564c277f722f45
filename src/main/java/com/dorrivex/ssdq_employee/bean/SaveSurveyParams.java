/*
 * Holds four public String values for saving a survey, all null until set; not Serializable.
 */
package com.dorrivex.ssdq_employee.bean;

public class SaveSurveyParams {
public String survey_id;
    public  String answer;
public String rec_id;
    public String goods;
}
