package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * A card with a title and a RecyclerView. Fields are final, so the binding always points at the
 * views given at construction. getRoot() returns rootView.
 */
public final class RecyclerCardBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RelativeLayout rootView;

  public RecyclerCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView viewAllView, @NonNull AppCompatTextView viewAll,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.chart3_recycler_card (the bar-graphs block: a title and a list of bar graphs) and binds its views. */
  public static RecyclerCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_recycler_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new RecyclerCardBinding(
        (android.widget.RelativeLayout) root,
        (androidx.cardview.widget.CardView) root.findViewById(in.quaralix.prep.R.id.bars_view_all_card),
        (androidx.appcompat.widget.AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.bars_view_all),
        (androidx.recyclerview.widget.RecyclerView) root.findViewById(in.quaralix.prep.R.id.bars_list),
        (androidx.appcompat.widget.AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.bars_title));
  }
}
