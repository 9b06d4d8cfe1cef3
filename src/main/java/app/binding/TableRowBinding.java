/*
 * Holds a table row in one of two layout variants, with untyped fields whose content depends on
 * the constructor used. getRoot picks the root view by variant, while getContent always returns
 * the RelativeLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TableRowBinding implements ViewBinding {
  // Layout variant this binding was created for; variant 1 has a TableRow root
  public final int type;

  public final RelativeLayout root;

  public final Object first;

  public final Object second;

  public final Object third;

  /**
   * Builds variant 1: the TableRow goes to first and is what getRoot returns, while the
   * RelativeLayout is kept as root and is returned only by getContent.
   */
  public TableRowBinding(
      final TableRow row,
      final AppCompatImageView imageView,
      final RelativeLayout layout,
      final AppCompatTextView textView
  ) {
    this.type = 1;
    this.first = row;
    this.second = imageView;
    this.root = layout;
    this.third = textView;
  }

  /**
   * Takes the variant from the caller; passing 1 here makes getRoot cast first to TableRow, so
   * first must then be one or a ClassCastException follows.
   */
  public TableRowBinding(
      final RelativeLayout root,
      final View view,
      final View view2,
      final TextView textView,
      final int type_
  ) {
    this.type = type_;
    this.root = root;
    this.first = view;
    this.second = view2;
    this.third = textView;
  }

  @Override
  public View getRoot() {
    switch (this.type){
      case 0: return getContent();
      case 1: return (TableRow) first;
      default: return getContent();
    }
  }

  public RelativeLayout getContent() {
    switch (this.type) {
      case 0: return root;
      default: return root;
    }
  }
}
