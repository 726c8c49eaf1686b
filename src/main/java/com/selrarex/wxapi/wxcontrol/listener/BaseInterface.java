/*
 * A listener with one failure callback, backError, which carries no detail.
 */
package com.selrarex.wxapi.wxcontrol.listener;

public interface BaseInterface {
    void backError();
}
