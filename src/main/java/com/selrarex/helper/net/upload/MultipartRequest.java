/*
 * Sends a Volley POST whose body and content type come from its own MultipartEntity, so the caller
 * fills the entity through getMultiPartEntity before queuing the request. The answer is decoded to
 * text with the charset named in its headers, falling back to UTF-8, and then handed to the
 * listener.
 */
package com.selrarex.helper.net.upload;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

/**
 * A POST of its MultipartEntity, whose answer is handed on as a string.
 */
public class MultipartRequest extends Request<String> {
    private final Response.Listener<String> listener;
    private final MultipartEntity entity = new MultipartEntity();

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public MultipartEntity getMultiPartEntity() {
        return entity;
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType();
    }

    @Override
    public byte[] getBody() {
        return entity.getBytes();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // For example, a Content-Type of text/html; charset=GBK decodes as GBK, and an answer with
        // no charset given decodes as UTF-8.
        String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
