/*
 * Maps JSON whose data array holds entries of id, title and url. Setters at both levels let code
 * build or edit a list as well as read one. A missing data key makes getData return null, and a
 * missing id reads as 0.
 */
package com.evrobex.qingtianlibrary.info;

import java.util.List;

/** assets tablist.json / book.json */
public class HomelistInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
