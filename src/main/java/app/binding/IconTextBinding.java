/*
 * Groups a row's icon image and two text lines under a RelativeLayout root, so a screen or adapter
 * can set them directly through fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Parameter and field names differ: ivRecyclerUserImage becomes icon, tvUserName becomes title,
   * and tvContentDate becomes subtitle.
   */
  public IconTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRecyclerUserImage,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvContentDate) {
    this.rootView = rootView;
    this.icon = ivRecyclerUserImage;
    this.title = tvUserName;
    this.subtitle = tvContentDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
