/*
 * Binds an existing Toolbar view and exposes it with its refresh icon and title text. It is the
 * type of ListRefreshBinding's toolbarBinding field. bind checks both children and throws a
 * NullPointerException naming whichever id is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

public final class ToolbarRefreshBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  /**
   * Holds the same Toolbar object as rootView, since bind passes the view in both places.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView titleView;

  public ToolbarRefreshBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView ivRefresh, @NonNull TextView tvQdbTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refreshIcon = ivRefresh;
    this.titleView = tvQdbTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRefreshBinding bind(@NonNull View view) {
    final Toolbar toolbar = (Toolbar) view;
    int id;
    // Looks up the refresh icon first, then the title. The first one absent leaves its id in id,
    // and getResourceName turns that id into the exception message.
    missingId: {
      id = R.id.toolbar_iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(view, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView tvQdbTitle = ViewBindings.findChildViewById(view, id);
      if (tvQdbTitle == null) {
        break missingId;
      }

      return new ToolbarRefreshBinding((Toolbar) view, toolbar, ivRefresh, tvQdbTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
