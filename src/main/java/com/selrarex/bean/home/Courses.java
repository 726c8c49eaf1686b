/*
 * One course link from the home answer: a title and an address.
 */
package com.selrarex.bean.home;

public class Courses {
    private String nxy_title;
    private String nxy_url;

    public String getNxy_title() {
        return nxy_title;
    }

    public String getNxy_url() {
        return nxy_url;
    }
}
