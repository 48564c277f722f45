/*
 * Holds the parsed reply of the recent-member and member-search calls: the shared status, info and
 * time fields and a list of member beans. Each member is twelve strings: a name, two phone fields,
 * a card number and an address split into parts.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of neweastMembers (an array) and searchMember (data is one DataBean) (/App/EmpMain/...).
 * Same status, info, data and time envelope as the other response beans.
 */
public class ZuijinVIPbena {

    private int status;
    private String info;
    /**
     * Stays null unless the reply fills it, so check it before reading the first entry.
     */
    private List<DataBean> data;
    private int time;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {

        /**
         * The first four fields keep their capitalised keys as written; the accessors capitalise
         * normally, as getSacuName for SacuName.
         */
        private String SacuName;
        /**
         * SacuPhone and SamoPhone are stored side by side; the bean does not pick one or check
         * that either is set.
         */
        private String SacuPhone;
        private String SamoPhone;
        private String CardNumber;
        /**
         * Province, city and section each appear twice, as an m_ field and as a _name field; the
         * bean keeps both forms and never checks that they agree.
         */
        private String m_province;
        private String m_city;
        private String m_section;
        private String m_community;
        /**
         * m_address and m_community hold the finer address parts and have no _name twin.
         */
        private String m_address;
        private String province_name;
        private String city_name;
        private String section_name;

        public String getSacuName() {
            return SacuName;
        }

        public void setSacuName(String SacuName) {
            this.SacuName = SacuName;
        }

        public String getSacuPhone() {
            return SacuPhone;
        }

        public void setSacuPhone(String SacuPhone) {
            this.SacuPhone = SacuPhone;
        }

        public String getSamoPhone() {
            return SamoPhone;
        }

        public void setSamoPhone(String SamoPhone) {
            this.SamoPhone = SamoPhone;
        }

        public String getCardNumber() {
            return CardNumber;
        }

        public void setCardNumber(String CardNumber) {
            this.CardNumber = CardNumber;
        }

        public String getM_province() {
            return m_province;
        }

        public void setM_province(String m_province) {
            this.m_province = m_province;
        }

        public String getM_city() {
            return m_city;
        }

        public void setM_city(String m_city) {
            this.m_city = m_city;
        }

        public String getM_section() {
            return m_section;
        }

        public void setM_section(String m_section) {
            this.m_section = m_section;
        }

        public String getM_community() {
            return m_community;
        }

        public void setM_community(String m_community) {
            this.m_community = m_community;
        }

        public String getM_address() {
            return m_address;
        }

        public void setM_address(String m_address) {
            this.m_address = m_address;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }
    }
}
