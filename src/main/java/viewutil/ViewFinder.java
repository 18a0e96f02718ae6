package viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up views below a binding's root.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Finds the first view with the given id below one of the root's direct children.
     *
     * @param rootView the root of an inflated layout
     * @param id the view id to look for
     * @return the view, or null if the root has no children or none of them holds the id
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById also matches the child itself.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
