/*
 * Shows the terms and conditions screen. onCreate inflates the privacy-policy layout, sets the
 * header to the terms string and loads a bundled HTML asset into a WebView with JavaScript
 * enabled. The back image sends a back press through the dispatcher.
 */
package rennenex.hearingspy.hearingsoundamplifier.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivityPrivacyPolicyBinding;

import rennenex.hearingspy.hearingsoundamplifier.R;

import kotlin.jvm.internal.Intrinsics;

public final class TermsActivity extends AppCompatActivity {
    public ActivityPrivacyPolicyBinding binding;

    private final void setupBackButton() {
        getBinding().backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TermsActivity.onBackClick(TermsActivity.this, view);
            }
        });
    }

    /**
     * Going through the dispatcher lets any registered back callbacks run before the default
     * action, which finishes this activity.
     */
    private static final void onBackClick(TermsActivity termsActivity, View view) {
        Intrinsics.checkNotNullParameter(termsActivity, "this$0");
        termsActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Throws if read before onCreate sets the binding.
     */
    public final ActivityPrivacyPolicyBinding getBinding() {
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding;
    }

    public final void setBinding(ActivityPrivacyPolicyBinding activityPrivacyPolicyBinding) {
        Intrinsics.checkNotNullParameter(activityPrivacyPolicyBinding, "<set-?>");
        this.binding = activityPrivacyPolicyBinding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBinding(ActivityPrivacyPolicyBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        getBinding().headerText.setText(getResources().getString(R.string.terms_amp_conditions));
        // JavaScript is enabled before loading, so scripts in the bundled page can run.
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.loadUrl("file:///android_asset/mterms.html");
        setupBackButton();
    }
}
