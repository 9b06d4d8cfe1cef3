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
}
