// Stand-in for androidx.databinding.DataBindingUtil (not served by any registry here): it inflates
// a layout, sets it as the activity's content and returns that layout's binding class, found by
// the data-binding naming rule (layout "mine_activity_about_us" -> databinding.MineActivityAboutUsBinding)
// and made through its static bind(View).
package androidx.databinding;

import android.app.Activity;
import android.view.View;

public class DataBindingUtil {
    private static final String BINDING_PACKAGE = "com.smart.app.jijia.weather.databinding.";

    @SuppressWarnings("unchecked")
    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder name = new StringBuilder();
        for (String part : activity.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            Class<?> binding = Class.forName(BINDING_PACKAGE + name + "Binding");
            return (T) binding.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding for layout " + name, e);
        }
    }
}
