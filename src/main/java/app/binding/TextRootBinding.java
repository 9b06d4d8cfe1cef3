/*
 * Binds the web-data block: inflate builds the layout, optionally adds it to a parent, and passes
 * the web view and title with variant 0 to the constructor. The fields are untyped, and getRoot
 * and getContent return the RelativeLayout root whatever the variant.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextRootBinding implements ViewBinding {
  // Layout variant this binding was created for
  public final int type;

  public final RelativeLayout root;

  public final Object first;

  public final Object second;

  public TextRootBinding(
      final RelativeLayout root,
      final View view,
      final TextView textView,
      final int type_
  ) {
    this.type = type_;
    this.root = root;
    this.first = view;
    this.second = textView;
  }

  @Override
  public View getRoot() {
    switch (this.type){
      case 0: return getContent();
      case 1: return getContent();
      default: return getContent();
    }
  }

  public RelativeLayout getContent() {
    switch (this.type) {
      case 0: return root;
      case 1: return root;
      default: return root;
    }
  }

  /** Inflates R.layout.chart3_text_root (the web-data block: a title and a web view) and binds its views. */
  public static TextRootBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params for the root. With attachToParent
    // true, a null parent makes addView fail, and a missing web_view or web_title ID leaves that
    // field null.
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_text_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TextRootBinding(
        (android.widget.RelativeLayout) root,
        (in.quaralix.prep.views.QuaraLixWebView) root.findViewById(in.quaralix.prep.R.id.web_view),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.web_title),
        0);
  }
}
