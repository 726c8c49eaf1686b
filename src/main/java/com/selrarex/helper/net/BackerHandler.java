package com.selrarex.helper.net;

/**
 * What a caller hands to a request: made as a subclass for the result type T, into which the
 * answer's body is parsed.
 */
public abstract class BackerHandler<T> {
    public abstract void onSucceed(T result);

    /**
     * The request failed, or its answer said it failed or could not be read.
     */
    public void onFailure(String message) {
    }
}
