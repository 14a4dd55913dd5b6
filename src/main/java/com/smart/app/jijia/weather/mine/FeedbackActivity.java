/*
 * Shows a feedback web page in a WebView with JavaScript and DOM storage turned on, posting a form
 * body that identifies the user. The id comes from a random UUID saved under "feedback_user_id" on
 * first use and reused afterwards, cut to six characters for the openid and to three for a
 * nickname suffix. When the body is empty, the page is loaded with a plain GET instead.
 */
package com.smart.app.jijia.weather.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.smart.app.jijia.weather.activity.BaseActivity;
import com.smart.app.jijia.weather.databinding.MineActivityFeedbackBinding;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.UUID;

import common.PreferenceStore;

public class FeedbackActivity extends BaseActivity {
    private MineActivityFeedbackBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();

        binding = DataBindingUtil.setContentView(this, R.layout.mine_activity_feedback);
        initView();
    }

    private void initView() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String postData = buildPostData();
        // A plain WebViewClient keeps page navigation inside this WebView rather than handing
        // links to an outside browser.
        binding.webView.setWebViewClient(new WebViewClient());
        if (TextUtils.isEmpty(postData)) {
            binding.webView.loadUrl("https://txc.qq.com/products/YOUR_PRODUCT_ID");
        } else {
            // postUrl sends the bytes as a form-encoded POST body to the page.
            binding.webView.postUrl("https://txc.qq.com/products/YOUR_PRODUCT_ID", postData.getBytes());
        }
    }

    private String buildPostData() {
        String uid = getFeedbackUserId();
        // The body has the form nickname=热心用户_1a2&avatar=...&openid=1a2b3c, with the three fields
        // in that fixed order.
        StringBuilder postData = new StringBuilder();

        String nickName = "热心用户";
        // With the 6-character id from getFeedbackUserId, the nickname gains "_" and the id's first three
        // characters, e.g. "1a2b3c" gives "_1a2".
        if (!TextUtils.isEmpty(uid) && uid.length() > 3) {
            nickName = nickName + "_" + uid.substring(0, 3);
        }
        postData.append("nickname").append("=").append(nickName);
        postData.append("&");
        postData.append("avatar").append("=").append("https://txc.qq.com/static/desktop/img/products/def-product-logo.png");
        postData.append("&");
        postData.append("openid").append("=").append(uid);

        return postData.toString();
    }

    private String getFeedbackUserId() {
        String uid = PreferenceStore.getString("feedback_user_id", "");
        if (TextUtils.isEmpty(uid)) {
            // Only the full UUID is saved; the preference keeps all 36 characters, and the cut
            // below applies to each read.
            uid = UUID.randomUUID().toString();
            PreferenceStore.putString("feedback_user_id", uid);
        }

        // For example "1a2b3c4d-..." becomes "1a2b3c"; a saved value of six characters or fewer
        // passes through unchanged.
        if (uid.length()> 6) {
            uid = uid.substring(0, 6);
        }

        return uid;
    }
}
