/*
 * Holds the entries Gson fills, each with an image, a price, store text and a link. There are only
 * getters, so the entries are read-only here, and getData returns null when the JSON has no data
 * key.
 */
package com.evrobex.qingtianlibrary.info;

import java.util.List;

/** 商品列表接口返回（Gson 直接填字段） */
public class HomelistBook {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String vip_price;
        private String store_info;
        /**
         * With Gson's default naming the JSON key must match this field name exactly, so renaming
         * the field stops it being filled.
         */
        private String soure_link;

        public String getImage() {
            return image;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getStore_info() {
            return store_info;
        }

        public String getSoure_link() {
            return soure_link;
        }
    }
}
