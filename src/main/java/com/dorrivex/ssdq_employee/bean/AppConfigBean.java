/*
 * Wraps a status code, info text, an int time value and one nested DataBean of eight String
 * settings. Every member is a plain getter or setter with no checks, so whatever a caller sets is
 * exactly what the matching getter later returns.
 */
package com.dorrivex.ssdq_employee.bean;

public class AppConfigBean {

    /**
     * Stays 0 until setStatus is called, so a status that was never filled in reads the same as an
     * explicit 0.
     */
    private int status;
    private String info;
    /**
     * The payload is the nested DataBean declared in this class.
     */
    private DataBean data;
    /**
     * Held as a 32-bit int, so any value stored here must fit in the int range.
     */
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

    /**
     * Returns the same DataBean reference that was stored, not a copy, so edits made through it
     * change this wrapper's payload. It is null until setData runs.
     */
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
     * Holds eight String fields: seven with a _url suffix, plus hot_line and remake_bill. The
     * getters and setters come in a different order from the field list, so look members up by
     * name.
     */
    public static class DataBean {

        private String hot_line;
        private String about_url;
        private String service_url;
        private String back_rule_url;
        private String demand_rule_url;
        private String prize_rule_url;
        private String score_active_url;
        private String remake_bill;

        public String getPrize_rule_url() {
            return prize_rule_url;
        }

        public void setPrize_rule_url(String prize_rule_url) {
            this.prize_rule_url = prize_rule_url;
        }

        public String getDemand_rule_url() {
            return demand_rule_url;
        }

        public void setDemand_rule_url(String demand_rule_url) {
            this.demand_rule_url = demand_rule_url;
        }

        public String getService_url() {
            return service_url;
        }

        public void setService_url(String service_url) {
            this.service_url = service_url;
        }

        public String getAbout_url() {
            return about_url;
        }

        public void setAbout_url(String about_url) {
            this.about_url = about_url;
        }

        public String getBack_rule_url() {
            return back_rule_url;
        }

        public void setBack_rule_url(String back_rule_url) {
            this.back_rule_url = back_rule_url;
        }

        public String getHot_line() {
            return hot_line;
        }

        public void setHot_line(String hot_line) {
            this.hot_line = hot_line;
        }

        public String getScore_active_url() {
            return score_active_url;
        }

        public void setScore_active_url(String score_active_url) {
            this.score_active_url = score_active_url;
        }

        public String getRemake_bill() {
            return remake_bill;
        }

        public void setRemake_bill(String remake_bill) {
            this.remake_bill = remake_bill;
        }
    }
}
