/*
 * Holds a LinearLayout row and three of its TextViews in final fields, so callers reach them
 * without lookups; getRoot returns that row to meet the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class CounterRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Arguments come in the row's child order. Nothing is looked up or null-checked here, so the
   * caller must pass views already found in the inflated row.
   */
  public CounterRowBinding(@NonNull LinearLayout root, @NonNull TextView firstText,
      @NonNull TextView extraText, @NonNull TextView secondText, @NonNull TextView focusCheck,
      @NonNull TextView thirdText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Returns the same LinearLayout given as root, so adding it to a parent places the whole row.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
