package com.elnezo.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnezo.android.R;

/**
 * Shows the page of the "url" extra in a WebView; links stay inside it, and back goes back in the
 * page history before it leaves the screen.
 */
public class FDWebActivity extends FDSaveAppCompatActivity {

    public static final String EXTRA_URL = "url";
    private WebView webView;

    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, FDWebActivity.class);
        intent.putExtra(EXTRA_URL, uri.toString());
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fdweb);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
