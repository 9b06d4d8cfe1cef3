package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of recycler_item_obviren_news_content_list_header, whose root is the header TextView
 * itself; the int argument is not kept.
 */
public final class NewsContentListHeaderBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView headerText;

  public NewsContentListHeaderBinding(TextView rootView, TextView headerText, int variant) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
