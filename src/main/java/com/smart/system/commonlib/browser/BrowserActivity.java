/*
 * An in-app browser screen driven by a BrowserActivityParams object. start() packs the params into
 * the launching intent, and onCreate() reads them back through parseIntent(). It then styles the
 * status and action bars, configures the custom webview, and loads the URL either by POST or by
 * GET with extra headers. Pause, resume, destroy and back presses are forwarded to the webview,
 * and the activity itself receives the webview callbacks, of which only the title callback acts.
 */
package com.smart.system.commonlib.browser;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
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

    /**
     * Read once in onCreate and consulted again when the page reports its title.
     */
    private BrowserActivityParams params;
    private CommonlibActivityBrowserBinding binding;

    /**
     * 打开内置浏览器
     */
    public static void start(Activity context, BrowserActivityParams params) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Pinned to this app's package, so the intent resolves only to this app's own components.
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(params.getUrl()));
        // Passed as a Serializable extra under "params". IntentParams casts it back using the same
        // key, so both must change together.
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
        // The webview returns true when it consumed the back press; only otherwise does the
        // activity close.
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

        // Goes through the overridable parseIntent, so a subclass can supply its own IntentParams.
        params = parseIntent(intent).params;
        ImmersionBar.with(this)
                .statusBarColorInt(params.getStatusBarColorInt())
                .statusBarDarkFont(params.getStatusBarDarkFont())
                .navigationBarColorInt(Color.WHITE)
                .init();

        binding = CommonlibActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnBack.setOnClickListener(v -> finish());

        // 初始化 WebView
        binding.webview.setCustomWebViewParams(CustomWebViewParams.obtain()
                .setUserAgentString(params.getUserAgentString()));
        // The custom params and callback are set and the webview's onCreate runs before any page
        // is requested below.
        binding.webview.setWebViewCallback(this);
        binding.webview.onCreate();

        // page load
        if (params.getPostData() != null) {
            // A non-null postData switches the request to POST, with the body encoded in the
            // platform default charset. Headers are only sent on the GET path.
            binding.webview.postUrl(params.getUrl(), params.getPostData().getBytes());
        } else {
            binding.webview.loadUrl(params.getUrl(), params.getHttpHeaders());
        }

        // title
        if (params.getTitle() != null) {
            binding.actionBarTitle.setText(params.getTitle());
            // Title color is only applied when a fixed title is given. Null colors here and below
            // leave the layout defaults in place.
            if (params.getActionBarTitleColorInt() != null) {
                binding.actionBarTitle.setTextColor(params.getActionBarTitleColorInt());
            }
        }
        if (params.getActionBarBgColorInt() != null) {
            binding.actionBar.setBackgroundColor(params.getActionBarBgColorInt());
        }
        if (params.getBtnBackColorInt() != null) {
            binding.btnBack.setBackgroundTintList(ColorStateList.valueOf(params.getBtnBackColorInt()));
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

    /**
     * Subclasses can override this to read extra data from the intent.
     */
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
        if (params.getTitle() != null) return;
        if (title != null && !title.startsWith("http")) {
            binding.actionBarTitle.setText(title);
        }
    }

    /**
     * Holder for data parsed from the launching intent; params is null if the "params" extra was
     * absent.
     */
    public static class IntentParams {
        BrowserActivityParams params;

        public IntentParams(Intent intent) {
            params = (BrowserActivityParams) intent.getSerializableExtra("params");
        }
    }

}
