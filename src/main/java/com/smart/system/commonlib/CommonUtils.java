package com.smart.system.commonlib;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Small list and view helpers.
 */
public class CommonUtils {

    /**
     * The element at index, or null when the list is null or too short.
     */
    public static <T> T getListIndex(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Adds all of source to target; a null source adds nothing.
     */
    public static <T> void addAll(List<T> target, List<? extends T> source) {
        if (source != null) {
            target.addAll(source);
        }
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
