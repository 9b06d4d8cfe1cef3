/*
 * Holds a loader overlay's views: a circular zoom loading animation, a SiriVisualView, a content
 * layout and a status text under a RelativeLayout root. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ldoublem.loadingviewlib.view.LVCircularZoom;

import in.quaralix.prep.views.SiriVisualView;

import androidx.viewbinding.ViewBinding;

public final class ViewSiriLoaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LVCircularZoom loadingView;

  @NonNull
  public final SiriVisualView visualView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Arguments map by position: lvCircular becomes loadingView, siri becomes visualView,
   * siturationView becomes contentLayout and title becomes statusText.
   */
  public ViewSiriLoaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LVCircularZoom lvCircular, @NonNull SiriVisualView siri,
      @NonNull RelativeLayout siturationView, @NonNull TextView title) {
    this.rootView = rootView;
    this.loadingView = lvCircular;
    this.visualView = siri;
    this.contentLayout = siturationView;
    this.statusText = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
