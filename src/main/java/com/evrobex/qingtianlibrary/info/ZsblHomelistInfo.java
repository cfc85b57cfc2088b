/*
 * Models a study list from JSON: data holds entries, each with a thumbnail, a title, a name and
 * detailed text, all plain strings with getters and setters. Any field whose key is missing from
 * the JSON is null.
 */
package com.evrobex.qingtianlibrary.info;

import java.util.List;

/** assets zsbl_study_list.json */
public class ZsblHomelistInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String thumbnail;
        private String title;
        private String name;
        /**
         * detailed is stored exactly as it appears in the JSON; nothing here trims or formats it.
         */
        private String detailed;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetailed() {
            return detailed;
        }

        public void setDetailed(String detailed) {
            this.detailed = detailed;
        }
    }
}
