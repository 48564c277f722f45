/*
 * Holds the parsed login reply: the envelope's data is one DataBean of eight String fields,
 * covering two ids, a token, a name, huanxin with huanxin_pwd, remp_type and grp_auth. Since every
 * field is a String, any numeric value in the reply arrives here as text. getData() returns null
 * until data is set, so callers must null-check it before reading fields.
 */
package com.dorrivex.ssdq_employee.bean;

/**
 * Response of login (/App/EmpLoginApp/login): the employee's ids, token and chat account.
 * Same status, info, data and time envelope as the other response beans.
 */
public class LoginBean {

    private int status;
    private String info;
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

    public static class DataBean {

        /**
         * id and user_id are two separate identifiers. The bean keeps both and does not relate one
         * to the other.
         */
        private String id;
        private String user_id;
        /**
         * The token is read back exactly as last set; setToken does no checking, so an empty or
         * null value passes through unchanged.
         */
        private String token;
        private String name;
        private String huanxin;
        private String huanxin_pwd;
        /**
         * remp_type and grp_auth are text, so comparisons against them must use string equality,
         * not numeric comparison.
         */
        private String remp_type;
        private String grp_auth;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHuanxin() {
            return huanxin;
        }

        public void setHuanxin(String huanxin) {
            this.huanxin = huanxin;
        }

        public String getHuanxin_pwd() {
            return huanxin_pwd;
        }

        public void setHuanxin_pwd(String huanxin_pwd) {
            this.huanxin_pwd = huanxin_pwd;
        }

        public String getRemp_type() {
            return remp_type;
        }

        public void setRemp_type(String remp_type) {
            this.remp_type = remp_type;
        }

        public String getGrp_auth() {
            return grp_auth;
        }

        public void setGrp_auth(String grp_auth) {
            this.grp_auth = grp_auth;
        }
    }
}
