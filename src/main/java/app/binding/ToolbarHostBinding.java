/*
 * Holds a toolbar, a content frame and a nested WalletToolbarBinding under a RelativeLayout root.
 * The constructor stores them and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Toolbar host with a content frame.
 */
public final class ToolbarHostBinding implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  /**
   * FrameLayout that serves as the content frame.
   */
  @androidx.annotation.NonNull public final FrameLayout maintFrame;

  @androidx.annotation.NonNull public final WalletToolbarBinding walletToolbar;

  @androidx.annotation.NonNull public final Toolbar toolbar;

  /**
   * Receives the AppBarLayout as the second argument and the toolbar last.
   */
  public ToolbarHostBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final AppBarLayout appbarLayout,
      @androidx.annotation.NonNull final FrameLayout maintFrame,
      @androidx.annotation.NonNull final WalletToolbarBinding walletToolbar,
      @androidx.annotation.NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.maintFrame = maintFrame;
    this.walletToolbar = walletToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
