/*
 * Holds a CoordinatorLayout screen with a toolbar and a ViewPager. inflate looks up the app bar,
 * toolbar and pager by id and hands them to the constructor, which keeps root, toolbar and
 * viewPager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerActivityBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  public ViewPagerActivityBinding(CoordinatorLayout root, AppBarLayout appbar,
      CoordinatorLayout appBar, Toolbar toolbar, ViewPager viewPager) {
    this.root = root;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /** The word-list detail screen: a toolbar over a pager. */
  public static ViewPagerActivityBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached; the cast throws ClassCastException if the layout
    // root is not a CoordinatorLayout.
    CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(in.quaralix.prep.R.layout.activity_wordlist_detail, null, false);
    // root itself is passed as the CoordinatorLayout appBar argument. The generic findViewById
    // takes each parameter's type, so a view of another class under one of these ids throws
    // ClassCastException, and an absent id passes null.
    return new ViewPagerActivityBinding(root, root.findViewById(in.quaralix.prep.R.id.appbar), root,
        root.findViewById(in.quaralix.prep.R.id.toolbar), root.findViewById(in.quaralix.prep.R.id.viewPager));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
