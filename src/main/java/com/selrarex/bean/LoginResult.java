/*
 * Login answer carrying a uid beside the shared status and message.
 */
package com.selrarex.bean;

public class LoginResult extends ResultBaseBean {
    private String uid;

    public String getUid() {
        return uid;
    }
}
