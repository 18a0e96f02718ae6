/*
 * Reads a start and an end slide offset, in pixels, from the view's resources on top of the theme
 * motion values held by MotionBase.
 */
package app.motion;

import android.content.res.Resources;
import android.view.View;

import app.resources.DimenRes;

public class SlideMotion extends MotionBase {

    private final float startOffset, endOffset;

    public SlideMotion(View view) {
        super(view);
        Resources resources = view.getResources();
        startOffset = resources.getDimension(DimenRes.slideStartOffset);
        endOffset = resources.getDimension(DimenRes.slideEndOffset);
    }
}
