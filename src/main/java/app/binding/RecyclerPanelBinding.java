package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.RootBinding;

public final class RecyclerPanelBinding implements RootBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @Nullable
  public final View divider;

  /**
   * divider may be null, so check it before use. The argument order differs from the field order,
   * with divider third.
   */
  public RecyclerPanelBinding(@NonNull RelativeLayout root, @NonNull LinearLayout headerLayout,
      @Nullable View divider, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRootView() {
    return root;
  }
}
