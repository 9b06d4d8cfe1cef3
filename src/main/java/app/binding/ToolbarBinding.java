/*
 * Binds a toolbar layout whose root is itself a Toolbar. It holds a spinner area, made of a
 * RelativeLayout, an image and a text view, plus a title text view. bind() casts the given view to
 * Toolbar and requires each child in turn. It throws an exception naming the first child that is
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  public final Toolbar rootView;

  /**
   * bind() passes the root view for both this field and rootView, so the two are the same object.
   */
  public final Toolbar toolbar;

  public final ImageView toolbarIvSpinner;

  public final RelativeLayout toolbarRlSpinner;

  public final TextView toolbarTvSpinner;

  public final TextView toolbarTvTitle;

  public ToolbarBinding(Toolbar rootView, Toolbar toolbar,
      ImageView toolbarIvSpinner, RelativeLayout toolbarRlSpinner,
      TextView toolbarTvSpinner, TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarIvSpinner = toolbarIvSpinner;
    this.toolbarRlSpinner = toolbarRlSpinner;
    this.toolbarTvSpinner = toolbarTvSpinner;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is the toolbar itself; a root of any other type fails here with a
      // ClassCastException before any lookup runs.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_iv_spinner;
      // Searches only below rootView. Because id is assigned first, a break at any step leaves id
      // naming the view that was not found.
      ImageView toolbarIvSpinner = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbar_iv_spinner);
      if (toolbarIvSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_rl_spinner;
      RelativeLayout toolbarRlSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar_rl_spinner);
      if (toolbarRlSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_spinner;
      TextView toolbarTvSpinner = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_tv_spinner);
      if (toolbarTvSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_tv_title);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, toolbar, toolbarIvSpinner, toolbarRlSpinner,
          toolbarTvSpinner, toolbarTvTitle);
    }
    // For example, if toolbar_rl_spinner is missing, the image view has already been found and the
    // message names toolbar_rl_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
