/*
 * Reads three offset dimensions from the view's resources, in pixels, alongside the interpolator
 * and durations that MotionBase resolves for the same view.
 */
package app.motion;

import android.content.res.Resources;
import android.view.View;

import app.resources.DimenRes;

public class FadeMotion extends MotionBase {

    private final float startOffset, endOffset, middleOffset;

    public FadeMotion(View view) {
        super(view);
        Resources resources = view.getResources();
        startOffset = resources.getDimension(DimenRes.fadeStartOffset);
        endOffset = resources.getDimension(DimenRes.fadeEndOffset);
        middleOffset = resources.getDimension(DimenRes.fadeMiddleOffset);
    }
}
