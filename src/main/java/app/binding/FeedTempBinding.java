/*
 * Holds only the root of the recycler_item_feed_temp layout and binds no child views. getRoot
 * returns the root, cast according to variant, and inflate always builds variant 1 with a
 * RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

import java.util.Objects;

public final class FeedTempBinding implements ViewBinding {
  // 0 for a LinearLayout root, anything else for a RelativeLayout root
  public final int variant;

  @NonNull public final Object rootView;

  public FeedTempBinding(@NonNull ViewGroup rootView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
  }

  @NonNull
  public static FeedTempBinding inflate(@NonNull LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.recycler_item_feed_temp, null, false);
      Objects.requireNonNull(view, "rootView");

      // Variant 1 sends getRoot to the RelativeLayout branch, which matches the cast here. Passing
      // 0 to the constructor is meant for a LinearLayout root, and any other root with 0 makes
      // getRoot throw ClassCastException.
      return new FeedTempBinding(((RelativeLayout) view), 1);
    }

  @NonNull
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }
}
