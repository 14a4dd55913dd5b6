// Stand-in for the maker's upgrade-check service (not to be had here): every check answers, later
// on the main thread, that there is no newer version.
package com.ssui.appupgrade.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MyUpgrade {
    private static final MyUpgrade instance = new MyUpgrade();
    private OnCheckListener listener;

    public static MyUpgrade getInstance() {
        return instance;
    }

    public void init(Activity activity) {
    }

    public void setIsIncUpgrade(boolean incremental) {
    }

    public void setChannel(String channel) {
    }

    public void setAbi(String abi) {
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public void checVersion() {
        OnCheckListener checkListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> checkListener.onCheckResult(false));
    }

    public interface OnCheckListener {
        void onCheckResult(boolean isNewVersion);
    }
}
