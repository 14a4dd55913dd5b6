/*
 * Events a CustomWebView forwards from its WebViewClient, WebChromeClient and download listener to
 * the screen that hosts it.
 */
package com.smart.system.commonlib.browser;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * What a CustomWebView reports to its screen.
 */
public interface WebViewCallback {
    boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    /**
     * urlNewString is the URL being requested and targetUrl the page shown; true means the
     * callback handled it and the WebView does not load it.
     */
    boolean onWebViewActivityStart(WebView view, String urlNewString, String targetUrl);

    void onWebViewPageFinished(WebView webView, String url);

    void onWebViewPageStarted(WebView webView, String url, Bitmap favicon);

    void onWebViewProgressChanged(WebView webView, int progress);

    void onWebViewReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse);

    void onWebViewReceivedTitle(WebView webView, String title);
}
