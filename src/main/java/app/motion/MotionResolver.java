package app.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

/**
 * Reads motion settings from the theme, falling back to a default when the theme sets none.
 */
public final class MotionResolver {

    private MotionResolver() {
    }

    /**
     * Loads the interpolator or anim resource the theme attribute points to.
     *
     * @param context the context whose theme is read
     * @param attr the theme attribute
     * @param defaultInterpolator returned when the attribute names no such resource
     * @return the interpolator
     */
    public static TimeInterpolator resolveInterpolator(Context context, int attr,
                                                       TimeInterpolator defaultInterpolator) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)
                || typedValue.resourceId == 0) {
            return defaultInterpolator;
        }
        String type = context.getResources().getResourceTypeName(typedValue.resourceId);
        if (!"interpolator".equals(type) && !"anim".equals(type)) {
            return defaultInterpolator;
        }
        return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
    }

    /**
     * Reads the theme attribute's integer value.
     *
     * @param context the context whose theme is read
     * @param attr the theme attribute, a duration in milliseconds
     * @param defaultDuration returned when the theme does not set an integer
     * @return the duration in milliseconds
     */
    public static int resolveDuration(Context context, int attr, int defaultDuration) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)
                && typedValue.type >= TypedValue.TYPE_FIRST_INT
                && typedValue.type <= TypedValue.TYPE_LAST_INT) {
            return typedValue.data;
        }
        return defaultDuration;
    }
}
