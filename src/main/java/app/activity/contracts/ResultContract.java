package app.activity.contracts;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

/**
 * Subclasses build the launch intent, may answer without launching, and convert the returned code
 * and intent; inputs arrive as Object and are cast.
 */
public abstract class ResultContract {
  /**
   * The Synchronous result.
   */
  public static final class SynchronousResult {
    /**
     * May hold null; no type is enforced here.
     */
    private final Object value;

    /**
     * Instantiates a new Synchronous result.
     *
     * @param value the value
     */
    public SynchronousResult(Object value) {
      this.value = value;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public final Object getValue() {
      return this.value;
    }
  }

  /**
   * Create intent intent.
   *
   * @param context the context
   * @param input   the input
   * @return the intent
   */
  public abstract Intent createIntent(Context context, Object input);

  /**
   * Gets a result that is available without starting an activity.
   * The default implementation has none and returns null.
   *
   * @param context the context
   * @param input   the input
   * @return the synchronous result, or null
   */
  public SynchronousResult getSynchronousResult(Context context, Object input) {
    Intrinsics.checkNotNullParameter(context, "context");
    // null means no result is available, so the request has to be launched.
    return null;
  }

  /**
   * Parses the result object.
   *
   * @param resultCode The integer result code returned by the child activity
   *                   through its setResult().
   * @param intent     An Intent, which can return result data to the caller
   *                   (various data can be attached to Intent "extras").
   * @return the parsed output
   */
  public abstract Object parseResult(int resultCode, Intent intent);
}
