/*
 * Exposes a tabbed screen's TabLayout and ViewPager2 inside a SwipeRefreshLayout, along with two
 * RelativeLayout overlays and a RelativeLayout root. inflate builds the binding straight from its
 * layout, looking up each child by id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public TabPagerBinding2(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout rlLo,
      @NonNull SwipeRefreshLayout srlv, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    // headerContainer becomes header, rlLo becomes container, srlv becomes swipeRefresh and
    // viewPager becomes pager.
    this.rootView = rootView;
    this.header = headerContainer;
    this.container = rlLo;
    this.swipeRefresh = srlv;
    this.tabs = tabs;
    this.pager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The live-class tab's layout: the course tabs and pager under a pull-to-refresh, a retry view
   * (header) and a loading view (container) over them.
   */
  public static TabPagerBinding2 inflate(android.view.LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached; it must be a RelativeLayout for the
    // cast below to succeed.
    View root = inflater.inflate(in.quaralix.prep.R.layout.live3_edge_live_class_tabs, null, false);
    // Lookups use findViewById with no presence check. An id absent from the layout puts null into
    // the matching field, and a view of another type throws ClassCastException at its cast.
    return new TabPagerBinding2((RelativeLayout) root,
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_rl_main),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_rl_header),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_rl_loading),
        (SwipeRefreshLayout) root.findViewById(in.quaralix.prep.R.id.live3_srl),
        (TabLayout) root.findViewById(in.quaralix.prep.R.id.live3_course_tabs),
        (ViewPager2) root.findViewById(in.quaralix.prep.R.id.live3_course_pager));
  }
}
