package rennenex.hearingspy.hearingsoundamplifier.view.verticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar drawn and dragged vertically, with 0 at the bottom and max at the top. The horizontal
 * bar is measured with width and height swapped and drawn on a canvas turned by -90 degrees.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * The listener set by the caller; the framework gets a forwarding listener instead.
     */
    private OnSeekBarChangeListener listener;
    /**
     * True while a touch sets the progress, so the change reaches the listener with fromUser true.
     */
    private boolean settingFromTouch;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing x runs from the bottom of the view (0) to its top (height).
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /**
     * Keeps the caller's listener and hands the framework one that forwards every call, marking
     * progress changes made by a touch as fromUser, so each change is reported once.
     */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(seekBar, progress, fromUser || settingFromTouch);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    /**
     * Sets the progress and lays the thumb out again along the vertical track.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    /**
     * A press starts tracking, a press or move sets the progress from the finger's height, and a
     * release or cancel stops tracking. A disabled bar ignores touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // Keeps a scrolling parent from taking over the vertical drag.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgressFromTouch(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Maps y to a progress between 0 at the bottom and max at the top. The left and right padding
     * of the turned bar lie at its bottom and top.
     */
    private void setProgressFromTouch(float y) {
        int available = getHeight() - getPaddingLeft() - getPaddingRight();
        float fromBottom = getHeight() - y - getPaddingLeft();
        float scale = available <= 0 ? 0f : Math.max(0f, Math.min(1f, fromBottom / available));
        settingFromTouch = true;
        setProgress(Math.round(scale * getMax()));
        settingFromTouch = false;
    }
}
