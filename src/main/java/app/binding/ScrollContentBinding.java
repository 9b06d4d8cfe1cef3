/*
 * Holds references to views found elsewhere and inflates or looks up nothing itself. The
 * constructor only copies its arguments into public final fields, which callers read directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a content layout holding a RecyclerView with a separate empty layout, plus a title and a
 * button. getRoot() returns root.
 */
public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * emptyLayout comes before contentLayout, and both are RelativeLayout. Swapping them at a call
   * site compiles without error but makes each field point at the other view.
   */
  public ScrollContentBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout emptyLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull AppCompatTextView titleText) {
    this.root = rootView;
    this.button = button;
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
