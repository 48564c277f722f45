/*
 * Holds branch shops and storages as two flat lists inside one DataBean. The lists are linked only
 * by shid: a StorageBean's shid matches the shid of its BranchShopBean. To find a shop's storages,
 * filter the storage list by that shid. No grouping is built here; readers do it after parsing.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of ShopAndStorage (/App/EmpMain/ShopAndStorage): branch shops and their storages.
 * Same status, info, data and time envelope as the other response beans.
 */
public class ShopAndStorge {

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

        private List<BranchShopBean> branchShop;
        /**
         * Example: with storages (shid "1", stid "a"), (shid "2", stid "b") and (shid "1", stid
         * "c"), filtering for shop "1" keeps a and c in list order. Either list may be null if the
         * reply omits it.
         */
        private List<StorageBean> storage;

        public List<BranchShopBean> getBranchShop() {
            return branchShop;
        }

        public void setBranchShop(List<BranchShopBean> branchShop) {
            this.branchShop = branchShop;
        }

        public List<StorageBean> getStorage() {
            return storage;
        }

        public void setStorage(List<StorageBean> storage) {
            this.storage = storage;
        }

        public static class BranchShopBean {

            /**
             * shid is text, so matching it against StorageBean.shid must use equals, not ==.
             */
            private String shid;
            private String shdesc;

            public String getShid() {
                return shid;
            }

            public void setShid(String shid) {
                this.shid = shid;
            }

            public String getShdesc() {
                return shdesc;
            }

            public void setShdesc(String shdesc) {
                this.shdesc = shdesc;
            }
        }

        public static class StorageBean {

            private String shid;
            /**
             * stid identifies the storage itself; its shid only ties it to a shop.
             */
            private String stid;
            private String stdesc;

            public String getShid() {
                return shid;
            }

            public void setShid(String shid) {
                this.shid = shid;
            }

            public String getStid() {
                return stid;
            }

            public void setStid(String stid) {
                this.stid = stid;
            }

            public String getStdesc() {
                return stdesc;
            }

            public void setStdesc(String stdesc) {
                this.stdesc = stdesc;
            }
        }
    }
}
