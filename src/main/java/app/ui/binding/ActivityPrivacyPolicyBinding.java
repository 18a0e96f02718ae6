/*
 * Binds activity_privacy_policy by finding four required children, a back ImageView, a
 * LinearLayout, a header TextView and a WebView, and wrapping them with the ConstraintLayout root;
 * inflate feeds the inflated root to bind, and a missing id raises a NullPointerException naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import rennenex.hearingspy.hearingsoundamplifier.R;
import viewutil.ViewFinder;

public final class ActivityPrivacyPolicyBinding {
    private final ConstraintLayout rootView;
    public final ImageView backImage;
    public final LinearLayout contentLayout;
    public final TextView headerText;
    public final WebView webView;
    private ActivityPrivacyPolicyBinding(ConstraintLayout rootView, ImageView backImage, LinearLayout contentLayout, TextView headerText, WebView webView) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.webView = webView;
    }

    /**
     * Lookups run ivBack, linearLayout, tv_header, webview; if tv_header is missing, id holds
     * R.id.tv_header when the throw is reached and webview is never checked.
     */
    public static ActivityPrivacyPolicyBinding bind(View view) {
        int id = R.id.ivBack;

        ImageView backImage = (ImageView) ViewFinder.findChildViewById(view, id);
        if (backImage != null) {
            id = R.id.linearLayout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.id.tv_header;
                TextView headerText = (TextView) ViewFinder.findChildViewById(view, id);
                if (headerText != null) {
                    id = R.id.webview;
                    WebView webView = (WebView) ViewFinder.findChildViewById(view, id);
                    if (webView != null) {
                        // The root cast happens only here, after all four children are found.
                        return new ActivityPrivacyPolicyBinding((ConstraintLayout) view, backImage, contentLayout, headerText, webView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; inflation itself never attaches, so bind
     * always receives the layout root rather than the parent.
     */
    public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same view that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
