package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row with a single label.
 */
public final class TitleRowBinding implements z1.a_2 {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final TextView label;

  /**
   * Both views are required; the annotations are not checked at run time.
   */
  public TitleRowBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @androidx.annotation.NonNull
  public View a() {
    return rootView;
  }

}
