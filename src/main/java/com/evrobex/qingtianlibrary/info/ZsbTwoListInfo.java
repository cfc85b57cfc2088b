/*
 * Models a JSON list whose data array holds title and url pairs, with getters and setters at both
 * levels. getData returns null when the data key is absent, so callers check it before iterating.
 */
package com.evrobex.qingtianlibrary.info;

import java.util.List;

/** assets zsbl_qkl_list.json */
public class ZsbTwoListInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
