package window;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window settings of screens with a text input: the content shrinks above the keyboard.
 */
public class WindowHelper {

    public static void apply(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
