/*
 * Wraps one TextToSpeech engine: init creates it and routes its utterance events to the caller's
 * listener, speak and stop drive it, and release shuts it down. Engine start-up completes
 * asynchronously, so isReady stays false until the engine's init callback reports success, and it
 * is false again after release. speak, stop and release use the engine field directly and need
 * init to have run first.
 */
package speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Reads text aloud with the device's text-to-speech engine and reports each utterance's progress.
 * An error the engine itself causes (its service, synthesis or installation) is reported as
 * ENGINE_ERROR; other errors keep the engine's code.
 */
public class SpeechHelper {
    public static final int ENGINE_ERROR = 1;
    private TextToSpeech tts;
    private boolean ready;

    public void init(Context context, SpeechListener listener) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            // The Chinese locale is set only after a successful start; a failed start leaves ready
            // false.
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                tts.setLanguage(Locale.CHINA);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                listener.onStart(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                listener.onDone(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                // The older one-argument error callback carries no code, so it reports the generic
                // ERROR value.
                listener.onError(utteranceId, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                // Example: ERROR_SYNTHESIS becomes 1, while ERROR_NETWORK passes through
                // unchanged. The engine's own codes are negative, so 1 cannot clash with them.
                boolean engine = errorCode == TextToSpeech.ERROR_SERVICE || errorCode == TextToSpeech.ERROR_SYNTHESIS
                        || errorCode == TextToSpeech.ERROR_NOT_INSTALLED_YET;
                listener.onError(utteranceId, engine ? ENGINE_ERROR : errorCode);
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                listener.onStop(utteranceId, interrupted);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void speak(String utteranceId, String text) {
        // QUEUE_FLUSH drops anything queued or playing, so each call replaces the previous
        // utterance. The id is what the listener later receives.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    public void stop() {
        tts.stop();
    }

    public void release() {
        tts.shutdown();
        ready = false;
    }

    public interface SpeechListener {
        void onStart(String id);

        void onDone(String id);

        void onError(String id, int errorCode);

        void onStop(String id, boolean interrupted);
    }
}
