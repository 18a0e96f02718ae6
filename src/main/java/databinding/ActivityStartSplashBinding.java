/*
 * Gives typed access to the splash layout's root ConstraintLayout and its tvADDesc text view. Both
 * inflate overloads end in bind, which looks the text view up under the root and builds the
 * binding only when the view is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import rennenex.hearingspy.hearingsoundamplifier.R;
import viewutil.ViewFinder;

/**
 * Typed references to the views of the activity_start_splash layout; bind throws if a view is
 * missing.
 */
public final class ActivityStartSplashBinding {
    private final ConstraintLayout rootView;
    public final TextView tvADDesc;

    private ActivityStartSplashBinding(ConstraintLayout rootView, TextView tvADDesc) {
        this.rootView = rootView;
        this.tvADDesc = tvADDesc;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityStartSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStartSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind always gets the
        // layout's own root; attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_start_splash, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityStartSplashBinding bind(View view) {
        int id = R.id.tvADDesc;
        TextView tvADDesc = (TextView) ViewFinder.findChildViewById(view, id);
        if (tvADDesc != null) {
            // The cast requires the layout's root to be a ConstraintLayout.
            return new ActivityStartSplashBinding((ConstraintLayout) view, tvADDesc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
