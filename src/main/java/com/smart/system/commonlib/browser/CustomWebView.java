/*
 * Configures a WebView with JavaScript and DOM storage, and forwards its downloads, navigation,
 * page, error, progress and title events to one WebViewCallback. setCustomWebViewParams and
 * setWebViewCallback are meant to come before onCreate, which applies the user agent and installs
 * the listeners. The callback field is read each time an event fires. onBackPressed walks back
 * through page history, and onDestroy releases the WebView.
 */
package com.smart.system.commonlib.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The browser's WebView: it reports page events to a WebViewCallback and goes back in its history
 * before the screen closes.
 */
public class CustomWebView extends WebView {
    /**
     * Starts with empty params, so onCreate works even when none were set; a null user agent keeps
     * the WebView default.
     */
    private CustomWebViewParams params = CustomWebViewParams.obtain();
    private WebViewCallback callback;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomWebViewParams(CustomWebViewParams params) {
        this.params = params;
    }

    public void setWebViewCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public void onCreate() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Params set after onCreate do not change the user agent.
        if (params.userAgentString != null) {
            getSettings().setUserAgentString(params.userAgentString);
        }
        // The callback's boolean result is discarded; handling the download is left to the
        // callback.
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                callback.handleWebViewDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength));
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Passes the requested URL and the page currently shown; returning true stops the
                // WebView from loading the URL itself, and false lets it load.
                return callback.onWebViewActivityStart(view, request.getUrl().toString(), getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onWebViewPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onWebViewPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                callback.onWebViewReceivedHttpError(view, request, errorResponse);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callback.onWebViewProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                callback.onWebViewReceivedTitle(view, title);
            }
        });
    }

    /**
     * Goes back one page if there is one; true when it did.
     */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void onDestroy() {
        destroy();
    }
}
