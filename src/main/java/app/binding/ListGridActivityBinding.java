/*
 * Inflates the list-grid activity layout and collects its app bar, RecyclerView and toolbar into
 * one binding. inflate() looks up each required child in turn, and the first one that is absent
 * stops the lookup. That view is then reported by resource name in a NullPointerException. The
 * root RelativeLayout is stored twice, as root and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ListGridActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Toolbar toolbar;

  public ListGridActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout container,
      @NonNull RecyclerView listView, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.container = container;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ListGridActivityBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_list_grid_expand, null, false);

    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, a layout lacking the toolbar reaches the throw with id equal to R.id.toolbar,
    // and no binding is built.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      // The inflated root itself serves as the container, so container and root always refer to
      // the same object.
      RelativeLayout view = (RelativeLayout) root;
      RelativeLayout container = view;

      id = R.id.rv_viewall_list;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_viewall_list);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ListGridActivityBinding(view, appBar, container, listView, toolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
