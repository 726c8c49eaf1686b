/*
 * One feed post as read from the server. Counts and times are kept as strings. The like count has
 * the only setter, so it alone can change after loading.
 */
package com.selrarex.bean.home;

import java.util.List;

/**
 * A post of the home feed. postimage holds its images' addresses, nsq_likejk the address that likes it.
 */
public class ModuleSeven {
    private String nsq_portrait;
    private String nsq_real_name;
    private String nsq_region_name;
    private String nsq_title;
    private String nsq_expert_level;
    /**
     * View, like and reply counts arrive as strings, not as numbers.
     */
    private String nsq_browser;
    private String nsq_fabulous;
    private String nsq_reply;
    private String nsq_add_time;
    private List<String> postimage;
    private String nsq_url;
    private String nsq_likejk;

    public String getNsq_portrait() {
        return nsq_portrait;
    }

    public String getNsq_real_name() {
        return nsq_real_name;
    }

    public String getNsq_region_name() {
        return nsq_region_name;
    }

    public String getNsq_title() {
        return nsq_title;
    }

    public String getNsq_expert_level() {
        return nsq_expert_level;
    }

    public String getNsq_browser() {
        return nsq_browser;
    }

    public String getNsq_fabulous() {
        return nsq_fabulous;
    }

    /**
     * Lets the client rewrite the like count after a like; every other field stays as it was
     * received.
     */
    public void setNsq_fabulous(String nsq_fabulous) {
        this.nsq_fabulous = nsq_fabulous;
    }

    public String getNsq_reply() {
        return nsq_reply;
    }

    public String getNsq_add_time() {
        return nsq_add_time;
    }

    public List<String> getPostimage() {
        return postimage;
    }

    public String getNsq_url() {
        return nsq_url;
    }

    public String getNsq_likejk() {
        return nsq_likejk;
    }
}
