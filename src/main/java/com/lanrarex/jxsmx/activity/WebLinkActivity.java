package com.lanrarex.jxsmx.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrarex.jxsmx.R;

/**
 * 网页: shows the "title" extra and loads the "link" extra.
 */
public class WebLinkActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_link);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Keeps links inside this WebView instead of handing them to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("link"));
    }
}
