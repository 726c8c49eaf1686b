/*
 * One case link: a title and the address it opens.
 */
package com.selrarex.bean.home;

public class Caseslist {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
