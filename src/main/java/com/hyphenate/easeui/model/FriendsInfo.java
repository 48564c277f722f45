/*
 * Response bean for one contact's details, using the usual envelope. Its DataBean holds profile
 * fields, all Strings except is_friend, which is an int.
 */
package com.hyphenate.easeui.model;

/**
 * Response of friendInfo (/App/EmpChat/friendInfo).
 * Same status, info, data and time envelope as the other response beans.
 */
public class FriendsInfo {

    private int status;
    private String info;
    /**
     * This is null until set, so check it before reading any profile field.
     */
    private DataBean data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * is_friend is a JSON number: 1 means already a friend. m_sex "02" means female.
     */
    public static class DataBean {

        private String m_id;
        private String o_type;
        private String m_name;
        private String remark_name;
        private String m_sex;
        /**
         * age is a String, so any numeric use needs parsing that copes with null or non-digit
         * text.
         */
        private String age;
        /**
         * Kept as a String, which preserves leading zeros and a plus sign.
         */
        private String phone;
        private String province;
        private String city;
        private String head;
        /**
         * A primitive int, so a missing value reads as 0, never null, and cannot be told apart
         * from an explicit 0.
         */
        private int is_friend;

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }

        public String getO_type() {
            return o_type;
        }

        public void setO_type(String o_type) {
            this.o_type = o_type;
        }

        public String getM_name() {
            return m_name;
        }

        public void setM_name(String m_name) {
            this.m_name = m_name;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public String getM_sex() {
            return m_sex;
        }

        public void setM_sex(String m_sex) {
            this.m_sex = m_sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }
    }
}
