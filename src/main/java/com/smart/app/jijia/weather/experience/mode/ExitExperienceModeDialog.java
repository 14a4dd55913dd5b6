/*
 * Builds a two-button AlertDialog for leaving experience mode. Callers fill a Builder with the
 * message, positive label and listener; build creates the dialog at once, and show displays it.
 */
package com.smart.app.jijia.weather.experience.mode;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks whether to leave experience mode.
 */
public class ExitExperienceModeDialog {
    private final AlertDialog dialog;

    private ExitExperienceModeDialog(Builder builder) {
        // The message and label are read here, but each button lambda reads builder.listener only
        // when tapped. The listener must therefore be set on the builder before a button is
        // pressed, or the tap throws NullPointerException.
        dialog = new AlertDialog.Builder(builder.context)
                .setMessage(builder.content)
                .setPositiveButton(builder.buttonText, (d, which) -> builder.listener.onExit())
                .setNegativeButton("取消", (d, which) -> builder.listener.onCancel())
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * onExit answers the positive button, and onCancel answers the fixed-label negative button.
     */
    public interface OnExitListener {
        void onExit();

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private String content;
        private String buttonText;
        private OnExitListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setListener(OnExitListener listener) {
            this.listener = listener;
            return this;
        }

        public ExitExperienceModeDialog build() {
            return new ExitExperienceModeDialog(this);
        }
    }
}
