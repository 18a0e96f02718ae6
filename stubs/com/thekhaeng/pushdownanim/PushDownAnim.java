// Stand-in for the PushDownAnim library: a pressed view shrinks to the scale and grows back on
// release; the click still goes to the view's click listener.
package com.thekhaeng.pushdownanim;

import android.view.MotionEvent;
import android.view.View;

public final class PushDownAnim {

  private final View[] views;
  private float scale = 0.95f;

  private PushDownAnim(View[] views) {
    this.views = views;
    for (View view : views) {
      view.setOnTouchListener(this::onTouch);
    }
  }

  public static PushDownAnim setPushDownAnimTo(View... views) {
    return new PushDownAnim(views);
  }

  public PushDownAnim setScale(float scale) {
    this.scale = scale;
    return this;
  }

  public PushDownAnim setOnClickListener(View.OnClickListener listener) {
    for (View view : views) {
      view.setOnClickListener(listener);
    }
    return this;
  }

  private boolean onTouch(View view, MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      view.animate().scaleX(scale).scaleY(scale);
    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      view.animate().scaleX(1f).scaleY(1f);
    }
    // False leaves the event to the view, so the click still happens.
    return false;
  }
}
