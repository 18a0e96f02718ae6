/*
 * Inflates the subscription layout to check that StrokedTextView reads stroke color and width from
 * XML, falls back to 4 px red with no attributes, pads each side by half the stroke only once
 * across repeated measures, and draws to a bitmap without throwing.
 */
package rennenex.hearingspy.hearingsoundamplifier.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View.MeasureSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rennenex.hearingspy.hearingsoundamplifier.R;

/** StrokedTextView takes its stroke from XML (defaults 4 px, red) and draws. */
@RunWith(RobolectricTestRunner.class)
public class StrokedTextViewTest {

    @Test
    public void strokeComesFromXmlOrDefaultsAndTheViewDraws() {
        // The app theme wrapper lets the layout's theme attributes resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        StrokedTextView title = LayoutInflater.from(context)
                .inflate(R.layout.activity_subscription, null).findViewById(R.id.tvTitle);
        assertEquals(context.getColor(R.color.colorPrimaryDark), title.getStrokeColor());
        // The title's stroke is expected to be 2 dp: at density 1 that is 2 px, and at density 3
        // it is 6 px.
        assertEquals(Math.round(2 * context.getResources().getDisplayMetrics().density), title.getStrokeWidth(), 0f);

        StrokedTextView plain = new StrokedTextView(context, Robolectric.buildAttributeSet().build());
        assertEquals(0xFFFF0000, plain.getStrokeColor());
        assertEquals(4f, plain.getStrokeWidth(), 0f);
        plain.setText("Go Premium");
        for (int pass = 0; pass < 2; pass++) { // half the stroke is added to the padding once
            plain.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
            // The default 4 px stroke halved gives 2 px on each side, on the first pass and again
            // on the second.
            assertEquals(2, plain.getPaddingStart());
            assertEquals(2, plain.getPaddingRight());
        }
        plain.layout(0, 0, 300, plain.getMeasuredHeight());
        plain.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
    }
}
