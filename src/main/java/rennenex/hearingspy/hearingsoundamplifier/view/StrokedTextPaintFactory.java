package rennenex.hearingspy.hearingsoundamplifier.view;

import kotlin.jvm.internal.Lambda;

import android.graphics.Paint;
import android.text.TextPaint;

final class StrokedTextPaintFactory extends Lambda<TextPaint> implements kotlin.jvm.functions.Function0<TextPaint> {
    final StrokedTextView view;

    /*
        Create a TextPaint object with required fields from custom StrokedTextView
     */
    @Override
    public final TextPaint invoke() {
        // Only size and typeface are copied here; StrokedTextView sets style, color and stroke
        // width before each draw.
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(view.getTextSize());
        textPaint.setTypeface(view.getTypeface());
        return textPaint;
    }

    StrokedTextPaintFactory(StrokedTextView strokedTextView) {
        super(0);
        this.view = strokedTextView;
    }
}
