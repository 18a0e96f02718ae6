package rennenex.hearingspy.hearingsoundamplifier.view;

import kotlin.jvm.internal.Lambda;

import android.text.TextPaint;

final class StrokedTextPaintFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    final StrokedTextView view;

    /*
        Create a TextPaint object with required fields from custom StrokedTextView
     */
    @Override
    public final TextPaint invoke() {
        // The flag 1 is Paint.ANTI_ALIAS_FLAG. Only size and typeface are copied here;
        // StrokedTextView sets style, color and stroke width before each draw.
        TextPaint textPaint = new TextPaint(1);
        StrokedTextView strokedTextView = this.view;
        textPaint.setTextSize(strokedTextView.getTextSize());
        textPaint.setTypeface(strokedTextView.getTypeface());
        return textPaint;
    }

    StrokedTextPaintFactory(StrokedTextView strokedTextView) {
        super(0);
        this.view = strokedTextView;
    }
}
