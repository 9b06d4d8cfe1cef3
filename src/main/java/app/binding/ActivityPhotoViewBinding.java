/*
 * Holds the root RelativeLayout, a zoomable PhotoView and the toolbar of a photo screen. The
 * constructor stores these three and discards the app bar, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * appBar is accepted but not stored; the imageView argument is stored as photoView.
   */
  public ActivityPhotoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull PhotoView imageView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.photoView = imageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
