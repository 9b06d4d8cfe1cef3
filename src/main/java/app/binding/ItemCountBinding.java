/*
 * Binds a table block made of a RelativeLayout container, a RecyclerView and a title TextView. A
 * kind value is stored alongside, and getRoot and getContainer switch on it. Every branch
 * currently returns the same container. The static inflate builds the view from chart3_item_count,
 * optionally attaches it to a parent and wraps it with kind 0.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ItemCountBinding implements ViewBinding {
  // Layout variant this binding was created for.
  public final int kind;

  public final RelativeLayout container;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /**
   * kind is taken as given with no range check; any value other than 0 falls to the default
   * branches.
   */
  public ItemCountBinding(@NonNull RelativeLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, int kind) {
    this.kind = kind;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return getContainer(), so getRoot always gives back the container whatever
    // kind is.
    switch (kind) {
      case 0:
        return getContainer();

      default:
        return getContainer();
    }
  }

  @NonNull
  public RelativeLayout getContainer() {
    // Both branches return the container field, so kind does not change the result.
    switch (kind) {
      case 0:
        return container;

      default:
        return container;
    }
  }

  /** Inflates R.layout.chart3_item_count (the table block: a title and a horizontal list of table cards) and binds its views. */
  public static ItemCountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams of the parent's type, while false defers
    // attaching. The next step then adds the view only when asked. If attachToParent is true,
    // parent must be non-null or addView throws.
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_item_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById returns null for an id not in the layout, and those nulls are stored unchecked.
    // The root must be a RelativeLayout or the cast throws.
    return new ItemCountBinding(
        (android.widget.RelativeLayout) root,
        (androidx.recyclerview.widget.RecyclerView) root.findViewById(in.quaralix.prep.R.id.table_list),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.table_title),
        0);
  }
}
