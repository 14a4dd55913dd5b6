package common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * A result handed back to a caller; dispatch delivers it on the main thread.
 */
public interface ResultCallback<T> {
    void call(@Nullable T t);

    static <T> void dispatch(@Nullable final ResultCallback<T> callback, @Nullable final T value) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.call(value);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.call(value));
        }
    }
}
