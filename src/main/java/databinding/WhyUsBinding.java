package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the "why us" row; ItemViewHolder uses only its root. */
public final class WhyUsBinding implements ViewBinding {
  public final View root;

  public WhyUsBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  // stage3: A08-home
  /** Inflates the "why us" row (recycler_item_why_quaralix_parent). */
  public static WhyUsBinding inflate(android.view.LayoutInflater inflater) {
    return new WhyUsBinding(inflater.inflate(in.quaralix.prep.R.layout.recycler_item_why_quaralix_parent, null, false));
  }
}
