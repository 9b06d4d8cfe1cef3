/*
 * Holds direct references to a card's text label and button so callers can set them without
 * looking up ids; getRoot hands back the CardView that wraps them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button button;

  public ButtonCardBinding(@NonNull CardView rootView, @NonNull LinearLayout linearLayout,
      @NonNull CardView parent, @NonNull TextView textView, @NonNull Button button) {
    this.rootView = rootView;
    // label is filled from the textView parameter, not from a parameter named label.
    this.label = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
