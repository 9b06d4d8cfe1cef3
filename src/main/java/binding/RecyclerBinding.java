/*
 * Keeps four views of a list screen as final fields so callers use them directly; getRoot returns
 * the outer RelativeLayout, typed only as View.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_strenght_analytics_rv: the list, and the empty-state image in its container. */
public final class RecyclerBinding implements ViewBinding {
  public final RelativeLayout root;
  public final ImageView imageView;
  public final LinearLayout container;
  public final RecyclerView recyclerView;

  /**
   * Stores each view as given with no checks, so the caller must pass views already found in the
   * same inflated layout.
   */
  public RecyclerBinding(RelativeLayout root, ImageView imageView, LinearLayout container, RecyclerView recyclerView) {
    this.root = root;
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
