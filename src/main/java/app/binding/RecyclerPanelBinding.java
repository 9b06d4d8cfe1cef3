/*
 * Wraps a panel made of a header, a recycler list, an empty-state text and an optional divider.
 * Code reaches each through final fields, and getRoot returns the panel's RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  /**
   * Nullable, so callers check it before using it.
   */
  @Nullable
  public final View divider;

  /**
   * The argument order places divider before recyclerView and emptyText, unlike the field order.
   */
  public RecyclerPanelBinding(@NonNull RelativeLayout root, @NonNull LinearLayout headerLayout,
      @Nullable View divider, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  /**
   * Returns the RelativeLayout passed as root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
