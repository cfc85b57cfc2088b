/*
 * Models a question set parsed from JSON: the root holds data, data holds list, and each ListBean
 * is one question with a pid, a topic, three option texts, an answer and a saved flag. Callers
 * reach questions through getData().getList(), so both levels must be non-null before indexing.
 * Every string field is null when its key is missing from the JSON.
 */
package com.evrobex.qingtianlibrary.info;

import java.util.List;

/** assets answer_zsbl.json; ListBean 也以 JSON 数组存为收藏副本 */
public class ZSBLAnswerAllInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * pid is kept as a string, so identifiers must be compared with equals rather than ==.
             */
            private String pid;
            private String topic;
            private String answer1;
            private String answer2;
            private String answer3;
            private String answer;
            /**
             * Defaults to false when the JSON lacks the key, because Gson leaves a primitive
             * boolean at its Java default.
             */
            private boolean is_collection;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public String getAnswer1() {
                return answer1;
            }

            public void setAnswer1(String answer1) {
                this.answer1 = answer1;
            }

            public String getAnswer2() {
                return answer2;
            }

            public void setAnswer2(String answer2) {
                this.answer2 = answer2;
            }

            public String getAnswer3() {
                return answer3;
            }

            public void setAnswer3(String answer3) {
                this.answer3 = answer3;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            /**
             * The getter reads isIs_collection because the field name already starts with is_ and
             * the JavaBean style adds is to boolean getters.
             */
            public boolean isIs_collection() {
                return is_collection;
            }

            public void setIs_collection(boolean is_collection) {
                this.is_collection = is_collection;
            }
        }
    }
}
