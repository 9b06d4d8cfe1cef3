/*
 * Binds a live indicator with a text label in one of two shapes, marked by kind. Kind 0 has a
 * LinearLayout root and an ImageView indicator; kind 1 has a RelativeLayout root and a TextView
 * indicator. getRoot casts the untyped root by kind, and bind only ever produces kind 0.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LiveIndicatorBinding implements ViewBinding {
  // 0: LinearLayout root, otherwise RelativeLayout root
  public final int kind;

  @NonNull
  public final Object root;

  /**
   * Container view: a LinearLayout for kind 0 and a RelativeLayout for kind 1.
   */
  @NonNull
  public final Object container;

  @NonNull
  public final TextView liveText;

  /**
   * ImageView for kind 0 and TextView for kind 1, so callers must cast by kind.
   */
  @NonNull
  public final Object liveIndicator;

  /**
   * Sets kind 0, which getRoot reads to cast root back to LinearLayout.
   */
  public LiveIndicatorBinding(@NonNull LinearLayout root, @NonNull ImageView liveIndicator,
      @NonNull TextView liveText, @NonNull LinearLayout container) {
    this.kind = 0;
    this.root = root;
    this.liveIndicator = liveIndicator;
    this.liveText = liveText;
    this.container = container;
  }

  /**
   * Sets kind 1, so getRoot takes its default RelativeLayout branch.
   */
  public LiveIndicatorBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull TextView liveText, @NonNull TextView liveIndicator) {
    this.kind = 1;
    this.root = root;
    this.container = container;
    this.liveText = liveText;
    this.liveIndicator = liveIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every kind other than 0 is cast to RelativeLayout.
    switch (this.kind) {
      default:
        return (RelativeLayout) this.root;
      case 0:
        return (LinearLayout) this.root;
    }
  }

  @NonNull
  public static LiveIndicatorBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception names the first missing view. If
    // live_indicator is found but live_text is absent, id is live_text by the throw.
    int id = R.id.live_indicator;
    ImageView liveIndicator = (ImageView) ViewBindings.findChildViewById(rootView, R.id.live_indicator);
    if (liveIndicator != null) {
      id = R.id.live_text;
      TextView liveText = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_text);
      if (liveText != null) {
        // rootView is both root and container, so it must be a LinearLayout or the cast throws.
        return new LiveIndicatorBinding((LinearLayout) rootView, liveIndicator, liveText,
            (LinearLayout) rootView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
