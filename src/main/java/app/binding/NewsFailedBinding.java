/*
 * Binds a failure placeholder whose root is a RelativeLayout holding an image and a text. bind
 * looks up both children by ID inside an existing root. It fails with a message naming the first
 * missing ID; otherwise it builds the binding with the root serving as both rootView and
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Failed-to-load placeholder with icon and message.
 */
public final class NewsFailedBinding implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  /**
   * Same object as rootView when the binding comes from bind.
   */
  @org.jetbrains.annotations.NotNull public final RelativeLayout container;

  /**
   * Filled from the constructor's titleText argument, which bind takes from the view with ID
   * news_tv_failed.
   */
  @org.jetbrains.annotations.NotNull public final TextView detailText;

  public NewsFailedBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @org.jetbrains.annotations.NotNull final ImageView image,
      @org.jetbrains.annotations.NotNull final RelativeLayout container,
      @org.jetbrains.annotations.NotNull final TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.detailText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @org.jetbrains.annotations.NotNull
  public static NewsFailedBinding bind(@org.jetbrains.annotations.NotNull final View rootView) {
    // Assigned only on a failure path, just before the break, so it names the lookup that failed
    // first.
    int id;
    // Labelled block: break missingId jumps to the exception code after the block, and the success
    // path returns from inside it.
    missingId: {
      final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.news_iv_failed);
      if (image == null) {
        id = R.id.news_iv_failed;
        break missingId;
      }
      // The root is cast only after the image check passes, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view exception.
      final RelativeLayout container = (RelativeLayout) rootView;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.news_tv_failed);
      if (titleText == null) {
        id = R.id.news_tv_failed;
        break missingId;
      }
      // The root is passed twice, as rootView and as container, and the image is passed but not
      // kept in a field.
      return new NewsFailedBinding(container, image, container, titleText);
    }
    // getResourceName turns the numeric ID into its package:id/name form so the message is
    // readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
