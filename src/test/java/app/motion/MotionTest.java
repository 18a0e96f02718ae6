/*
 * Builds a slide and a fade motion on views themed with AppTheme and checks, through their private
 * fields, the durations, interpolator and offsets they took. It then checks MotionResolver on one
 * duration attribute the theme sets and two attributes that give no interpolator resource.
 */
package app.motion;

import static org.junit.Assert.*;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.resources.ViewAttrs;
import rennenex.hearingspy.hearingsoundamplifier.R;

/** Motions take interpolator and durations from the theme or defaults, offsets from dimens. */
@RunWith(RobolectricTestRunner.class)
public class MotionTest {

    /**
     * Reads a private field by reflection; a Float comes back as it is, and anything else is taken
     * as an interpolator and sampled at 0.125 so curves can be compared as numbers.
     */
    private static float get(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(owner);
        return value instanceof Float ? (Float) value : ((TimeInterpolator) value).getInterpolation(0.125f);
    }

    @Test
    public void motionsResolveThemeValuesOrDefaultsAndDimenOffsets() throws Exception {
        // The theme wrapper makes theme attributes resolve against AppTheme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        SlideMotion slide = new SlideMotion(new View(context));
        FadeMotion fade = new FadeMotion(new View(context));
        for (MotionBase motion : new MotionBase[] {slide, fade}) {
            assertEquals(300, motion.durationLong);
            assertEquals(150, motion.durationMedium);
            assertEquals(100, motion.durationShort);
            // The default curve (0,0)-(0,1) starts fast: at x = 0.125 it is half way.
            assertEquals(0.5f, get(motion, MotionBase.class, "interpolator"), 0.02f);
        }
        // Offsets are in pixels, so the expected dp values are multiplied by the screen density.
        float dp = context.getResources().getDisplayMetrics().density;
        assertEquals(30 * dp, get(slide, SlideMotion.class, "startOffset"), 0.01f);
        assertEquals(30 * dp, get(slide, SlideMotion.class, "endOffset"), 0.01f);
        assertEquals(0f, get(fade, FadeMotion.class, "endOffset"), 0.01f);
        assertEquals(8 * dp, get(fade, FadeMotion.class, "middleOffset"), 0.01f);

        // AppTheme (Material) sets motionDurationLong2 to 350 and motionEasingStandard to a string.
        assertEquals(350, MotionResolver.resolveDuration(context, R.attr.motionDurationLong2, 1));
        TimeInterpolator fallback = new LinearInterpolator();
        // A string value has resourceId 0, so the exact fallback instance comes back; the view
        // attribute also yields no interpolator or anim resource in this theme.
        assertSame(fallback, MotionResolver.resolveInterpolator(context, R.attr.motionEasingStandard, fallback));
        assertSame(fallback, MotionResolver.resolveInterpolator(context, ViewAttrs.motionInterpolator, fallback));
    }
}
