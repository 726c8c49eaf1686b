/*
 * One article link: a title and the address WebActivity opens.
 */
package com.selrarex.bean.home;

public class Schqlist {
    private String dp_title;
    private String dp_url;

    public String getDp_title() {
        return dp_title;
    }

    public String getDp_url() {
        return dp_url;
    }
}
