/*
 * Shows the web page named by the starting intent in a WebView, under a menu title from the same
 * intent, and reports the screen view.
 */
package com.altarix.android.saveya.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.views.builders.Menu;

/**
 * Shows the page of the "url" extra under the "title" extra; links open in the same view.
 */
public final class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getIntent().getStringExtra("title")));
        // The content must be inflated before the WebView can be looked up in it.
        inflateContent(R.layout.activity_web_view);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        // Loaded on every start, so coming back to the screen loads the page from the extra again.
        webView.loadUrl(getIntent().getStringExtra("url"));
        analyticsFacade.pushScreenView("WebView");
    }
}
