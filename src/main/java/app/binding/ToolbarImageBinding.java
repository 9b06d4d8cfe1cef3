/*
 * Binds an existing app bar view rather than inflating one. bind casts the given view to
 * AppBarLayout and looks up a back icon, a share icon, a Toolbar and a title. It returns a binding
 * that holds the back icon, toolbar and title. A missing child ends the lookup with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

public final class ToolbarImageBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView title;

  public ToolbarImageBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivShare,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.backButton = ivBack;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarImageBinding bind(@NonNull View view) {
    // The cast comes before any lookup, so a view that is not an AppBarLayout fails with
    // ClassCastException even when every child exists.
    final AppBarLayout appBarLayout = (AppBarLayout) view;
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(view, id);
      if (ivBack == null) {
        break missingId;
      }

      // iv_share is required as well, and bind throws if it is absent.
      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(view, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // The same view is passed twice, once as rootView and once as appBarLayout.
      return new ToolbarImageBinding((AppBarLayout) view, appBarLayout, ivBack, ivShare, toolbar,
          title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
