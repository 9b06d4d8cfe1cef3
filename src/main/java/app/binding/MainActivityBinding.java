/*
 * Holds a CoordinatorLayout screen with a toolbar, title text, a RecyclerView, a nested
 * WalletToolbarBinding and a nested PlayerControlsBinding4. The constructor stores some views
 * under two field names each, so callers can use either name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class MainActivityBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final WalletToolbarBinding content;

  public final PlayerControlsBinding4 appBar;

  /** The podcast player sheet (appBar) and the podcast list (recyclerView), as the podcast screen names them. */
  public final PlayerControlsBinding4 bottomsheet;

  public final RecyclerView podcastRecyclerView;

  /**
   * appBar is stored in both appBar and bottomsheet, and recyclerview in both recyclerView and
   * podcastRecyclerView, so each pair refers to the same object. The AppBarLayout argument appbar
   * is a different view from appBar.
   */
  public MainActivityBinding(CoordinatorLayout root, AppBarLayout appbar,
      PlayerControlsBinding4 appBar, RecyclerView recyclerview,
      Toolbar toolbar, TextView toolbarTitle,
      WalletToolbarBinding content) {
    this.root = root;
    this.appBar = appBar;
    this.bottomsheet = appBar;
    this.podcastRecyclerView = recyclerview;
    this.recyclerView = recyclerview;
    this.toolbar = toolbar;
    this.titleText = toolbarTitle;
    this.content = content;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
