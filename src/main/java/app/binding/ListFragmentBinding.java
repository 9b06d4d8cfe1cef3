/*
 * Holds a list screen's LinearLayout root and its RecyclerView; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * The recycler argument is exposed as recyclerView, while the text view argument has no matching
   * field.
   */
  public ListFragmentBinding(LinearLayout rootView, RecyclerView recycler,
      AppCompatTextView text) {
    this.rootView = rootView;
    this.recyclerView = recycler;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
