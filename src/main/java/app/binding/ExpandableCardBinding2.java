/*
 * Wraps a card layout as final fields set once by the constructor: expandable text, two
 * RecyclerViews, two text views and a separator view. getRoot returns the outer CardView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.utils.ExpandableTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Card with expandable text, two lists, two text views and a separator.
 */
public final class ExpandableCardBinding2 implements ViewBinding {
  /**
   * Outer CardView, distinct from the nested cardView field; getRoot returns this one.
   */
  @androidx.annotation.NonNull public final CardView rootView;

  @androidx.annotation.NonNull public final CardView cardView;

  /**
   * Text view of the project's ExpandableTextView type from its utils package.
   */
  @androidx.annotation.NonNull public final ExpandableTextView expandableText;

  /**
   * list and recyclerView are both RecyclerViews; the constructor takes list first.
   */
  @androidx.annotation.NonNull public final RecyclerView list;

  @androidx.annotation.NonNull public final RecyclerView recyclerView;

  @androidx.annotation.NonNull public final TextView titleText;

  @androidx.annotation.NonNull public final TextView bodyText;

  @androidx.annotation.NonNull public final View separator;

  /**
   * Three pairs share a type: two CardViews, two RecyclerViews and two TextViews. The argument
   * order is the only thing keeping each field on its intended view.
   */
  public ExpandableCardBinding2(@androidx.annotation.NonNull final CardView rootView,
      @androidx.annotation.NonNull final CardView cardView,
      @androidx.annotation.NonNull final ExpandableTextView expandableText,
      @androidx.annotation.NonNull final RecyclerView list,
      @androidx.annotation.NonNull final RecyclerView recyclerView,
      @androidx.annotation.NonNull final TextView titleText,
      @androidx.annotation.NonNull final TextView bodyText,
      @androidx.annotation.NonNull final View separator) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.expandableText = expandableText;
    this.list = list;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.separator = separator;
  }

  /**
   * Returns rootView, not the inner cardView.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
