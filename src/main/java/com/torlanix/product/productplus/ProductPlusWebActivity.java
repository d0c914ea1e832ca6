/*
 * Builds a WebView in code as the whole screen, turns on pinch zoom without on-screen zoom
 * buttons, and loads the HTML string passed in the extras.
 */
package com.torlanix.product.productplus;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a product's rich (HTML) description, passed in the extras, full screen.
 */
public class ProductPlusWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        String content = extras != null ? extras.getString("com.torlanix.product.productplus.webviewContent") : null;
        // No base or history URL is given, and a missing extra loads an empty page instead of
        // failing.
        webView.loadDataWithBaseURL(null, content != null ? content : "", "text/html", "UTF-8", null);
    }
}
