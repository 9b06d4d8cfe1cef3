/*
 * Exposes a stats layout's root LinearLayout through getRoot. The seven TextView arguments that
 * follow it all share one type, so only their position tells them apart.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class StatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public StatsBinding(@NonNull LinearLayout rootView, @NonNull TextView correct,
      @NonNull TextView accuracy, @NonNull TextView skip, @NonNull TextView score,
      @NonNull TextView wrong, @NonNull TextView speed, @NonNull TextView swipe) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
