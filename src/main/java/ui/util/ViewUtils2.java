/*
 * Finds a view and inflates it first when it turns out to be a ViewStub; also sets visibility
 * while tolerating null.
 */
package ui.util;

import android.view.View;
import android.view.ViewStub;

import ssui.ui.preference_v7.SsPreferenceViewHolder;

public class ViewUtils2 {

    public static View findViewByIdOrInflate(View root, int viewId) {
        // Only the root itself is checked; a root that is not a stub is returned as is, without
        // searching for viewId.
        View view = root;
        if(root instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) root;
            View inflated = viewStub.inflate();
            view = inflated.findViewById(viewId);
        }
        return view;
    }

    /**
     * Searches root's tree for viewId; if that is a stub, inflates it and searches the inflated
     * layout for the same id.
     */
    public static <T extends View> T findTypedViewOrInflate(View root, int viewId) {
        View view = root.findViewById(viewId);
        if (view instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) view;
            View inflated = viewStub.inflate();
            return inflated.findViewById(viewId);
        }
        return (T) view;
    }

    public static View findViewInHolder(SsPreferenceViewHolder holder, int viewId) {
        View view = holder.findViewById(viewId);
        if (view instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) view;
            View inflated = viewStub.inflate();
            view = inflated.findViewById(viewId);
        }
        return view;
    }

    public static void setViewVisibility(View view, int visible) {
        // A ViewStub given GONE is left untouched; VISIBLE or INVISIBLE makes a stub that is not
        // yet inflated inflate itself.
        if (view == null || (view instanceof ViewStub && View.GONE == visible)) {
            return;
        }
        view.setVisibility(visible);
    }
}
