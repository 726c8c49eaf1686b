package com.selrarex.bean;

/**
 * The splash ad: its image's address and the link it opens, both empty when there is none.
 */
public class IndexImgResult extends ResultBaseBean {
    private String boot_img;
    private String boot_link;

    public String getBoot_img() {
        return boot_img;
    }

    public String getBoot_link() {
        return boot_link;
    }
}
