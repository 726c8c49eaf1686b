/*
 * Callbacks of one location request: doing() when it starts, then scuess() with the fix or
 * error().
 */
package com.selrarex.helper.location;

public interface LocationStateListener {
    void scuess(LocationBean locationBean);

    void error();

    void doing();
}
