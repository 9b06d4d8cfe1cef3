package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of one article row; ArticleViewHolder uses only its root. */
public final class ArticleItemBinding implements ViewBinding {
  public final View root;

  public ArticleItemBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
