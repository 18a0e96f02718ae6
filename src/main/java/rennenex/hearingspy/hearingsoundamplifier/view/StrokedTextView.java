/*
 * Draws its text twice through a StaticLayout, first as an outline in strokeColor and then filled
 * in the text color, both with one lazily built TextPaint. onMeasure reserves half the stroke
 * width as extra start and right padding and records the layout width that onDraw uses when it
 * rebuilds the layout from the current text. Stroke color and width come from XML attributes and
 * fall back to red and 4. The setters change only the fields, so their effect appears at the next
 * measure or draw.
 */
package rennenex.hearingspy.hearingsoundamplifier.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Lazy;
import kotlin.LazyKt;

import rennenex.hearingspy.hearingsoundamplifier.R;

public final class StrokedTextView extends AppCompatTextView {
    private int layoutWidth;
    private int strokeColor;
    private float strokeWidth;
    private int strokePadding;
    private StaticLayout staticLayout;
    /**
     * Built on first access, during the first draw; text size and typeface are read only then.
     */
    private final Lazy<TextPaint> staticLayoutPaint = LazyKt.lazy(new StrokedTextPaintFactory(this));

    public StrokedTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);
        // These defaults are assigned before readAttributes so they act as its fallbacks.
        strokeWidth = 4.0f;
        strokeColor = Color.RED;
        readAttributes(attrs);
    }

    private final void applyFillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getTextColors().getDefaultColor());
    }

    private final void applyStrokePaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
    }

    private final void buildStaticLayout() {
        // Uses the width from the last onMeasure, so a draw before any measure would lay out with
        // width 0.
        this.staticLayout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), getStaticLayoutPaint(), layoutWidth)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).build();
    }

    private final TextPaint getStaticLayoutPaint() {
        return this.staticLayoutPaint.getValue();
    }

    private final void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextView);
        // The width is rounded to whole pixels, and the default is truncated to int.
        this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.StrokedTextView_textStrokeWidth, (int) this.strokeWidth);
        this.strokeColor = typedArray.getColor(R.styleable.StrokedTextView_textStrokeColor, this.strokeColor);
        typedArray.recycle();
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildStaticLayout();
        canvas.save();
        // Only the start padding is applied; the text is drawn from the top edge.
        canvas.translate(getPaddingStart(), 0.0f);
        // The outline goes first so the fill drawn over it covers the stroke's inner half, leaving
        // a border outside the glyphs.
        applyStrokePaint(getStaticLayoutPaint());
        this.staticLayout.draw(canvas);
        applyFillPaint(getStaticLayoutPaint());
        this.staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Half the stroke width is added to the start and right padding so the outline is not
        // clipped. For example, a 4 px stroke adds 2 px on each side.
        // The share added by the last measure is taken off first, so the padding does not grow.
        int padding = ((int) this.strokeWidth) / 2;
        // For example, with start padding 16, a previous share of 2 and a stroke now 6 wide, the
        // new start padding is 16 - 2 + 3 = 17.
        setPadding(getPaddingStart() - strokePadding + padding, getPaddingTop(), getPaddingRight() - strokePadding + padding, getPaddingBottom());
        strokePadding = padding;
        // The layout runs from the start padding to the spec width: a 300 px spec with 18 px start
        // padding gives 282 px.
        this.layoutWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
