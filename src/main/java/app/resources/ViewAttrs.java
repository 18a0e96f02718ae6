/*
 * Groups the theme attribute ids for the motion easing and the three durations, which are suited
 * to pass as the attr of MotionResolver's resolve methods.
 */
package app.resources;

import rennenex.hearingspy.hearingsoundamplifier.R;

/**
 * Theme attribute ids of the motion interpolator and durations.
 */
public final class ViewAttrs {
    public static final int motionInterpolator = R.attr.motionEasingInterpolator;
    public static final int motionDurationLong = R.attr.motionDurationLongMs;
    public static final int motionDurationMedium = R.attr.motionDurationMediumMs;
    public static final int motionDurationShort = R.attr.motionDurationShortMs;

    private ViewAttrs() {
    }
}
