package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout that exposes only its RelativeLayout root. getRoot returns that same view.
 */
public final class RelativeLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public RelativeLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
