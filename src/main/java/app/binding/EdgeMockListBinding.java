/*
 * Builds bindings for two layouts through two factories. Each factory inflates its layout, picks
 * the list view and tags the binding with a kind that getRoot later uses to cast the untyped root.
 * Build instances through these factories, because kind and the root's class must agree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EdgeMockListBinding implements ViewBinding {
  // 0: RelativeLayout root, otherwise LinearLayout root
  public final int kind;

  /**
   * For kind 0 this is the RecyclerView found inside the layout. For kind 1 it is the root
   * LinearLayout itself.
   */
  @NonNull
  public final Object listView;

  @NonNull
  public final Object root;

  /**
   * kind must match root's class, since getRoot casts by it.
   */
  public EdgeMockListBinding(ViewGroup root, ViewGroup listView, int kind) {
    this.kind = kind;
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Any kind other than 0 falls to the LinearLayout cast. A RelativeLayout root with kind 1
    // therefore throws ClassCastException here.
    switch (this.kind) {
      case 0:
        return (RelativeLayout) this.root;
      default:
        return (LinearLayout) this.root;
    }
  }

  @NonNull
  public static EdgeMockListBinding inflateEdgeMock(@NonNull LayoutInflater layoutInflater) {
    // Inflates with no parent, so the view is not attached and gets no parent-derived layout
    // params.
    View inflate = layoutInflater.inflate(R.layout.recycler_item_edge_mock_horizontal, null, false);
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_edge_mocklist);
    // A missing list id fails fast with the full resource name, not a later NullPointerException
    // deep in use.
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.rv_edge_mocklist)));
    }
    // Kind 0 matches the RelativeLayout cast applied to the inflated root.
    return new EdgeMockListBinding((RelativeLayout) inflate, recyclerView, 0);
  }

  @NonNull
  public static EdgeMockListBinding inflateRow(@NonNull LayoutInflater layoutInflater) {
    View inflate = layoutInflater.inflate(R.layout.row_dummy, null, false);
    // Throws NullPointerException with the message "rootView" if inflation returned null.
    Objects.requireNonNull(inflate, "rootView");
    LinearLayout linearLayout = (LinearLayout) inflate;
    // The row has no separate list, so one LinearLayout serves as both root and listView under
    // kind 1.
    return new EdgeMockListBinding(linearLayout, linearLayout, 1);
  }
}
