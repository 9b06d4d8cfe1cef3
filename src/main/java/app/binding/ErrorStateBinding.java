/*
 * Binds an error-state layout from an already inflated view: bind looks up each required child by
 * ID, then passes all eleven views to the constructor, which keeps the root, the error and
 * no-connection layouts, the inner layout and a progress bar. A missing child stops binding with
 * an exception naming its ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

public final class ErrorStateBinding implements ViewBinding {
  public final RelativeLayout root;

  public final LinearLayout errorLayout;

  public final RelativeLayout layout;

  public final LinearLayout noConnectionLayout;

  public final ProgressBar progress;

  public ErrorStateBinding(
      RelativeLayout root,
      AppCompatTextView text,
      AppCompatImageView icon,
      LinearLayout error,
      RelativeLayout layout,
      LinearLayout noConnection,
      AppCompatTextView noConnectionText,
      AppCompatImageView icon2,
      ProgressBar progress,
      AppCompatTextView refresh,
      AppCompatTextView tryAgain
  ) {
    this.root = root;
    this.errorLayout = error;
    this.layout = layout;
    this.noConnectionLayout = noConnection;
    this.progress = progress;
  }

  /**
   * Checks children in a fixed order, data_error_text first and try_again_tv last, with one nested
   * test per view so the first null ends the chain; a binding is returned only when every lookup
   * succeeds.
   */
  public static ErrorStateBinding bind(View view) {
    // Updated before each lookup so that, after a failed one, it still holds the ID that was not
    // found, for the error message.
    int id;
    id = R.id.data_error_text;
    AppCompatTextView dataErrorText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
    if (dataErrorText != null) {
      id = R.id.error_icon;
      AppCompatImageView errorIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (errorIcon != null) {
        id = R.id.error_layout;
        LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (errorLayout != null) {
          // The passed view itself is cast and used as both root and layout, so those two fields
          // point to the same RelativeLayout; a view of another class throws ClassCastException
          // here.
          RelativeLayout layout = (RelativeLayout) view;
          id = R.id.no_connection_layout;
          LinearLayout noConnectionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
          if (noConnectionLayout != null) {
            id = R.id.no_connection_text;
            AppCompatTextView noConnectionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (noConnectionText != null) {
              id = R.id.no_internet_icon;
              AppCompatImageView noInternetIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
              if (noInternetIcon != null) {
                id = R.id.progress_circular;
                ProgressBar progressCircular = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressCircular != null) {
                  id = R.id.refresh_tv;
                  AppCompatTextView refreshTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                  if (refreshTv != null) {
                    id = R.id.try_again_tv;
                    AppCompatTextView tryAgainTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tryAgainTv != null) {
                      return new ErrorStateBinding(layout, dataErrorText, errorIcon, errorLayout, layout, noConnectionLayout, noConnectionText, noInternetIcon, progressCircular, refreshTv, tryAgainTv);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup; for example, with error_icon absent, id still equals
    // R.id.error_icon and the message carries that resource's full name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
