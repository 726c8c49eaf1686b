/*
 * Opens a given address in a full-screen WebView under a given title. start2Url packs both into
 * intent extras, and onCreate reads them back. The back key walks the page history before it
 * closes the screen.
 */
package com.selrarex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrarex.base.BaseActivity;

/**
 * A titled screen over a WebView: links open in it, and back goes back through its pages first.
 */
public class WebActivity extends BaseActivity {
    private static final String TITLE = "title";
    private static final String URL = "url";
    private WebView webView;

    public static void start2Url(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(TITLE));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain client keeps clicked links inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
