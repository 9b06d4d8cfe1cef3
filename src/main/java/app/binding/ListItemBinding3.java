/*
 * A plain holder for nine views of a RelativeLayout-rooted item, including a RecyclerView and two
 * text views. The constructor stores each argument in the field of the same name, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View selectorView;

  @NonNull
  public final View highlightView;

  /**
   * Four parameters share the type View (dividerTop, dividerBottom, selectorView, highlightView),
   * so swapping any two still compiles; the order must follow this signature.
   */
  public ListItemBinding3(@NonNull RelativeLayout rootView, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull RelativeLayout contentContainer,
      @NonNull RecyclerView itemList, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View selectorView,
      @NonNull View highlightView) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.contentContainer = contentContainer;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.selectorView = selectorView;
    this.highlightView = highlightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
