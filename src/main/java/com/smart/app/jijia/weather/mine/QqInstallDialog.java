package com.smart.app.jijia.weather.mine;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Asks before leaving for the QQ app to join the customer-service group.
 */
public class QqInstallDialog extends AlertDialog {

    public QqInstallDialog(Context context, Runnable onConfirm) {
        super(context);
        setMessage(context.getString(R.string.mine_qq_confirm));
        setButton(BUTTON_POSITIVE, "打开QQ", (dialog, which) -> onConfirm.run());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }
}
