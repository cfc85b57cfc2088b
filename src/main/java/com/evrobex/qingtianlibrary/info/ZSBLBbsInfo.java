/*
 * Models a feed read from JSON whose top-level key is supermarket, not data. Each entry is a post
 * with a thumbnail, a company name, a time string, a message, two image slots and a link. All
 * fields are plain strings with getters and setters.
 */
package com.evrobex.qingtianlibrary.info;

import java.util.List;

/** assets zsbl_bbs.json */
public class ZSBLBbsInfo {
    /**
     * The list key is supermarket, so the JSON root must use that name; a root keyed data parses
     * to a null list.
     */
    private List<SupermarketBean> supermarket;

    public List<SupermarketBean> getSupermarket() {
        return supermarket;
    }

    public void setSupermarket(List<SupermarketBean> supermarket) {
        this.supermarket = supermarket;
    }

    public static class SupermarketBean {
        private String thumbnail;
        private String companyName;
        /**
         * time stays a plain string; nothing here parses or formats it, so it is shown exactly as
         * stored.
         */
        private String time;
        private String message;
        /**
         * img1 and img2 are two fixed slots rather than a list, and either is null when the JSON
         * leaves it out.
         */
        private String img1;
        private String img2;
        private String url;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
