package com.selrarex.bean;

/**
 * What every answer of the server carries: status 1 when the call succeeded, and a message.
 */
public class ResultBaseBean {
    private int status;
    private String msg;

    public boolean isSucceed() {
        return status == 1;
    }

    public String getMsg() {
        return msg;
    }
}
