/*
 * Adapts a Volley error to a BackerHandler by passing the error's string form, typically its class
 * name and message, to onFailure.
 */
package com.selrarex.helper.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NetErrorBacker<T> implements Response.ErrorListener {
    private final BackerHandler<T> backerHandler;

    public NetErrorBacker(BackerHandler<T> backerHandler) {
        this.backerHandler = backerHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        backerHandler.onFailure(String.valueOf(error));
    }
}
