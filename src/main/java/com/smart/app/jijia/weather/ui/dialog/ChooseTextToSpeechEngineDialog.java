/*
 * A dialog whose content is built in onCreate. It asks the PackageManager for services that answer
 * the text-to-speech engine intent and lists their labels one per line, or shows a no-engine
 * message. It offers cancel, or a jump to the system text-to-speech settings.
 */
package com.smart.app.jijia.weather.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Shown when speech fails: lists the installed text-to-speech engines and opens the system's
 * text-to-speech settings to choose one.
 */
public class ChooseTextToSpeechEngineDialog extends Dialog {

    public ChooseTextToSpeechEngineDialog(Context context) {
        super(context, R.style.customDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_tts_engine);
        PackageManager pm = getContext().getPackageManager();
        StringBuilder engines = new StringBuilder();
        // Each service that handles INTENT_ACTION_TTS_SERVICE is an installed engine; when nothing
        // matches, the builder stays empty.
        for (ResolveInfo info : pm.queryIntentServices(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0)) {
            engines.append(engines.length() > 0 ? "\n" : "").append(info.loadLabel(pm));
        }
        ((TextView) findViewById(R.id.tts_engines)).setText(engines.length() > 0 ? engines : getContext().getString(R.string.voice_no_engine));
        findViewById(R.id.tts_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tts_settings).setOnClickListener(v -> {
            // NEW_TASK lets settings start even when the dialog's context is not an activity. The
            // dialog closes right after starting it.
            getContext().startActivity(new Intent("com.android.settings.TTS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            dismiss();
        });
    }
}
