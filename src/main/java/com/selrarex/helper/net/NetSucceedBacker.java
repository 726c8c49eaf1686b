/*
 * Turns a Volley string answer into the handler's result type with one shared Gson. The result
 * goes to onSucceed, or to onFailure when the text cannot be parsed, the answer is empty, or a
 * ResultBaseBean reports failure.
 */
package com.selrarex.helper.net;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selrarex.bean.ResultBaseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses an answer's body into the type its handler was made for and hands it on.
 */
public class NetSucceedBacker<T> implements Response.Listener<String> {
    private static final Gson gson = new Gson();
    private final BackerHandler<T> backerHandler;
    private final String url;

    public NetSucceedBacker(BackerHandler<T> backerHandler, String url) {
        this.backerHandler = backerHandler;
        this.url = url;
    }

    @Override
    public void onResponse(String response) {
        // Reads T from the handler's own class. The handler must be a direct subclass with a
        // concrete type argument, as in new BackerHandler<List<String>>() {...}; a raw or still
        // generic subclass makes this cast or lookup fail.
        Type type = ((ParameterizedType) backerHandler.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result;
        try {
            result = gson.fromJson(response, type);
        } catch (JsonParseException e) {
            Log.w("NetSucceedBacker", url + " answered " + response);
            backerHandler.onFailure(e.getMessage());
            return;
        }
        // Gson gives null for an empty body, and that case is reported as a failure rather than
        // passed on as a success.
        if (result == null) {
            backerHandler.onFailure("empty answer");
        } else if (result instanceof ResultBaseBean && !((ResultBaseBean) result).isSucceed()) {
            backerHandler.onFailure(((ResultBaseBean) result).getMsg());
        } else {
            backerHandler.onSucceed(result);
        }
    }
}
