/*
 * Holds the views of a screen rooted at a RelativeLayout, among them an app bar, a toolbar, a
 * drawer, two auto-scrolling pagers with circle indicators, lists, containers and two nested
 * bindings. The constructor takes 33 arguments and keeps the 22 that have a field of the same
 * name. Nothing here inflates or looks up views, so the caller supplies each one, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ldoublem.loadingviewlib.view.LVBlock;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;
import me.relex.circleindicator.CircleIndicator;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout navContainer;

  /**
   * bannerPager and promoPager share the type AutoScrollViewPager, so passing them in each other's
   * place still compiles.
   */
  @NonNull
  public final AutoScrollViewPager bannerPager;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final CircleIndicator topIndicator;

  @NonNull
  public final CircleIndicator bottomIndicator;

  /**
   * A nested binding rather than a view; its own getRoot gives the view it wraps.
   */
  @NonNull
  public final ViewPagerCardBinding slidingPanel;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final LVBlock loadingView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout promoContainer;

  @NonNull
  public final AutoScrollViewPager promoPager;

  /**
   * The second nested binding; its views are reached through its own fields, not through fields
   * here.
   */
  @NonNull
  public final WalletToolbarBinding drawerMenu;

  /**
   * Many adjacent parameters share a type (RelativeLayout, ImageView, LinearLayout,
   * CircleIndicator), so the compiler cannot catch an argument in the wrong position. The order
   * must match this signature exactly.
   */
  public MainScreenBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView loadingText, @NonNull ImageView itemIcon,
      @NonNull RelativeLayout navContainer, @NonNull AutoScrollViewPager bannerPager,
      @NonNull RelativeLayout rlExtra1, @NonNull RelativeLayout rlExtra2,
      @NonNull ImageView ivExtra3, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout tabContainer, @NonNull RelativeLayout rvPageLoader,
      @NonNull TabLayout tabMainContainer, @NonNull CircleIndicator topIndicator,
      @NonNull CircleIndicator bottomIndicator, @NonNull ViewPagerCardBinding slidingPanel,
      @NonNull LinearLayout searchContainer, @NonNull ImageView searchIcon,
      @NonNull LinearLayout filterContainer, @NonNull LVBlock loadingView,
      @NonNull RecyclerView categoryList, @NonNull RelativeLayout rlEmpty,
      @NonNull LinearLayout listContainer, @NonNull ImageView ivAttr,
      @NonNull RelativeLayout rlIncomingSpeaker, @NonNull RelativeLayout callTopLayout,
      @NonNull RecyclerView itemList, @NonNull RelativeLayout emptyContainer,
      @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout promoContainer, @NonNull AutoScrollViewPager promoPager,
      @NonNull WalletToolbarBinding drawerMenu) {
    // Each field stores a reference to the caller's view object, so changes made through the
    // binding act on the live views.
    this.rootView = rootView;
    this.appBar = appBar;
    this.navContainer = navContainer;
    this.bannerPager = bannerPager;
    this.drawerLayout = drawerLayout;
    this.tabContainer = tabContainer;
    this.topIndicator = topIndicator;
    this.bottomIndicator = bottomIndicator;
    this.slidingPanel = slidingPanel;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
    this.filterContainer = filterContainer;
    this.loadingView = loadingView;
    this.categoryList = categoryList;
    this.listContainer = listContainer;
    this.itemList = itemList;
    this.emptyContainer = emptyContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.promoContainer = promoContainer;
    this.promoPager = promoPager;
    this.drawerMenu = drawerMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
