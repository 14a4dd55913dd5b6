package speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Reads text aloud with the device's text-to-speech engine and reports each utterance's progress.
 */
public class SpeechHelper {
    private TextToSpeech tts;
    private boolean ready;

    public void init(Context context, SpeechListener listener) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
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
                listener.onError(utteranceId, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                listener.onError(utteranceId, errorCode);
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
