/*
 * Wraps the context's default SharedPreferences with typed getters and setters. Each getter
 * returns its default argument when the key is absent, and each setter opens an editor, writes one
 * value and saves it through commitEditor. isAutoRecording and setAutoRecording read and write the
 * "AutoRecording" key, which defaults to false.
 */
package rennenex.hearingspy.hearingsoundamplifier.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
  private Context context;
  private SharedPreferences preferences;

  public PreferenceStore(Context ctx) {
    this.context = ctx;
    preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
  }

  /**
   * Every setter routes its one-value editor here; commit writes on the calling thread before
   * returning.
   */
  private void commitEditor(SharedPreferences.Editor editor) {

    editor.commit();
    editor.apply();
  }

  /**
   * d is unboxed for the call, so passing null throws NullPointerException.
   */
  public boolean getBoolean(String key, Boolean d) {

    return preferences.getBoolean(key, d);
  }

  public int getInt(String key, int d) {

    return preferences.getInt(key, d);
  }

  /**
   * As with getBoolean, a null d throws on unboxing; the stored long is boxed again on return.
   */
  public Long getLong(String key, Long d) {

    return preferences.getLong(key, d);
  }

  public String getString(String key, String d) {

    return preferences.getString(key,d);
  }

  public boolean isAutoRecording() {

    return this.getBoolean("AutoRecording", false);
  }

  public void setAutoRecording(boolean b) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("AutoRecording", b);
    commitEditor(editor);
  }

  public void putBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(key, value);
    commitEditor(editor);
  }

  public void putInt(String key, int value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(key, value);
    commitEditor(editor);
  }

  /**
   * value is unboxed for putLong, so a null value throws NullPointerException.
   */
  public void putLong(String key, Long value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong(key, value);
    commitEditor(editor);
  }

  public void putString(String key, String value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    commitEditor(editor);
  }
}
