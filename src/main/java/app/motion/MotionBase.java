/*
 * Resolves one interpolator and three durations from the theme of a view's context when a motion
 * is created. Each lookup goes through MotionResolver with a context, a theme attribute and a
 * default value, so subclasses only read the final fields. Subclasses then add their own resource
 * values.
 */
package app.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import app.resources.ViewAttrs;

/** Holds a view together with the interpolator and durations resolved from its theme. */
public abstract class MotionBase {

    private final TimeInterpolator interpolator;

    protected final View view;
    protected final int durationShort, durationMedium, durationLong;

    public MotionBase(View view) {
        this.view = view;
        Context context = view.getContext();
        // The default is a cubic Bézier with control points (0,0) and (0,1), a curve that starts
        // fast and decelerates towards the end.
        interpolator = MotionResolver.resolveInterpolator(context, ViewAttrs.motionInterpolator, PathInterpolatorCompat.create(0.0F, 0.0F, 0.0F, 1.0F));
        // Defaults are in milliseconds: 300 long, 150 medium, 100 short.
        durationLong = MotionResolver.resolveDuration(context, ViewAttrs.motionDurationLong, 300);
        durationMedium = MotionResolver.resolveDuration(context, ViewAttrs.motionDurationMedium, 150);
        durationShort = MotionResolver.resolveDuration(context, ViewAttrs.motionDurationShort, 100);
    }
}
