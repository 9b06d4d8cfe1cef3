/*
 * Binds a placeholder list item whose root LinearLayout is the only view referenced. inflate
 * passes that root twice, so rootView and innerLayout are the same object, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import in.quaralix.prep.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class DummyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout innerLayout;

  /**
   * The second argument is stored as innerLayout; inflate passes the root here too.
   */
  public DummyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.innerLayout = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyItemBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.recycler_item_ca_dummy, null, false);
    // Fails with a message naming rootView if inflation yields null. The cast below then requires
    // the layout's root element to be a LinearLayout.
    Objects.requireNonNull(view, "rootView");

    // The same view fills both fields, so a change made through innerLayout affects the root the
    // caller attached.
    return new DummyItemBinding((LinearLayout) view, (LinearLayout) view);
  }
}
