package com.selrarex.helper.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * A string request whose params, already encoded, are its form body when it is a POST.
 */
public class NewRequest extends StringRequest {
    private final String params;

    public NewRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        return params == null ? null : params.getBytes(StandardCharsets.UTF_8);
    }
}
