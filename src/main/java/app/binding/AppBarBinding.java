/*
 * Collects an app-bar layout's views into one object: the constructor keeps the RelativeLayout
 * root, a frame, a toolbar and a title text as final fields, and getRoot returns that root so the
 * bar is attached or removed as one view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class AppBarBinding implements ViewBinding {
  public final RelativeLayout root;

  public final FrameLayout frame;

  public final Toolbar toolbar;

  public final AppCompatTextView title;

  public AppBarBinding(
      RelativeLayout root,
      AppBarLayout appBar,
      FrameLayout frame,
      RelativeLayout layout,
      Toolbar toolbar,
      AppCompatTextView title
  ) {
    this.root = root;
    this.frame = frame;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
