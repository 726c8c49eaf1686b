package com.selrarex.bean;

/**
 * is_update is 1 when the server holds a newer version than the one asked with.
 */
public class CheckUpdateResult extends ResultBaseBean {
    private int is_update;
    private String version;
    private String url;

    public boolean isUpdate() {
        return is_update == 1;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
