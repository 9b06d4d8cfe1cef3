/*
 * Holds a progress row's views, a linear progress indicator, a title, a subtitle and a divider,
 * with the RelativeLayout root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressStateBinding implements ViewBinding {
  public final RelativeLayout root;

  public final LinearProgressIndicator progress;

  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  public final View divider;

  /**
   * Each argument goes into its same-named field; nothing is looked up or checked here, so null
   * views are kept as given.
   */
  public ProgressStateBinding(
      RelativeLayout root,
      LinearProgressIndicator progress,
      AppCompatTextView title,
      AppCompatTextView subtitle,
      View divider
  ) {
    this.root = root;
    this.progress = progress;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
