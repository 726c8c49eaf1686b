/*
 * Loads the address given to newInstance, which is passed through the fragment arguments. flush
 * reloads the current page, and goFirst jumps back through the history to its first entry.
 */
package com.selrarex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrarex.base.BaseFragment;

/**
 * A page of the main screen that shows a web page; its links open in it.
 */
public class WebFragment extends BaseFragment {
    private static final String URL = "url";
    private WebView webView;

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(URL));
        return webView;
    }

    @Override
    public void flush() {
        // Both flush and goFirst do nothing before the view is created.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void goFirst() {
        if (webView != null) {
            // The current index equals the number of steps back to the first entry: at index 3,
            // goBackOrForward(-3) lands on entry 0.
            int back = webView.copyBackForwardList().getCurrentIndex();
            // At index 0 the first page is already showing, so nothing moves.
            if (back > 0) {
                webView.goBackOrForward(-back);
            }
        }
    }
}
