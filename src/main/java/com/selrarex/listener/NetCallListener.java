package com.selrarex.listener;

import com.selrarex.adapter.HomeH7GridAdapter;

/**
 * Sends a call for a row of the adapter, such as a post's like.
 */
public interface NetCallListener {
    void callNet(String url, int position, HomeH7GridAdapter adapter);
}
