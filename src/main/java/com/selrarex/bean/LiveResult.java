/*
 * Live list answer: a list of entries, each with a title and the address WebActivity opens for it.
 */
package com.selrarex.bean;

import java.util.List;

public class LiveResult extends ResultBaseBean {
    private List<Live> list;

    public List<Live> getList() {
        return list;
    }

    public static class Live {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
