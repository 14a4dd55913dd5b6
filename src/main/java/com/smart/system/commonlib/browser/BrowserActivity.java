package com.smart.system.commonlib.browser;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.databinding.CommonlibActivityBrowserBinding;

/**
 * 内置浏览器
 */
public class BrowserActivity extends AppCompatActivity implements WebViewCallback {

    private BrowserActivityParams mParams;
    private CommonlibActivityBrowserBinding binding;

    /**
     * 打开内置浏览器
     */
    public static void start(Activity context, BrowserActivityParams params) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(params.getUrl()));
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        event.getAction();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (binding.webview.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        mParams = parseIntent(intent).params;
        ImmersionBar.with(this)
                .statusBarColorInt(mParams.getStatusBarColorInt())
                .statusBarDarkFont(mParams.getStatusBarDarkFont())
                .navigationBarColorInt(-1)
                .init();

        binding = CommonlibActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnBack.setOnClickListener(v -> finish());

        // 初始化 WebView
        binding.webview.setCustomWebViewParams(CustomWebViewParams.obtain()
                .setUserAgentString(mParams.getUserAgentString()));
        binding.webview.setWebViewCallback(this);
        binding.webview.onCreate();

        // page load
        if (mParams.getPostData() != null) {
            binding.webview.postUrl(mParams.getUrl(), mParams.getPostData().getBytes());
        } else {
            binding.webview.loadUrl(mParams.getUrl(), mParams.getHttpHeaders());
        }

        // title
        if (mParams.getTitle() != null) {
            binding.actionBarTitle.setText(mParams.getTitle());
            if (mParams.getActionBarTitleColorInt() != null) {
                binding.actionBarTitle.setTextColor(mParams.getActionBarTitleColorInt());
            }
        }
        if (mParams.getActionBarBgColorInt() != null) {
            binding.actionBar.setBackgroundColor(mParams.getActionBarBgColorInt());
        }
        if (mParams.getBtnBackColorInt() != null) {
            binding.btnBack.setBackgroundTintList(ColorStateList.valueOf(mParams.getBtnBackColorInt()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // webview destroy
        binding.webview.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // webview pause
        binding.webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // webview resume
        binding.webview.onResume();
    }

    protected IntentParams parseIntent(Intent intent) {
        return new IntentParams(intent);
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        return false;
    }

    @Override
    public boolean onWebViewActivityStart(WebView view, String urlNewString, String targetUrl) {
        return false;
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {

    }

    @Override
    public void onWebViewPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public void onWebViewProgressChanged(WebView webView, int progress) {

    }

    @Override
    public void onWebViewReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onWebViewReceivedTitle(WebView webView, String title) {
        if (mParams.getTitle() != null) return;
        if (title != null && !title.startsWith("http")) {
            binding.actionBarTitle.setText(title);
        }
    }

    public static class IntentParams {
        BrowserActivityParams params;

        public IntentParams(Intent intent) {
            params = (BrowserActivityParams) intent.getSerializableExtra("params");
        }
    }

}
