/*
 * Holds references to a tabbed screen built around a TabLayout and a ViewPager2. Alongside them
 * are a toolbar, a refresh button, a FrameLayout container and several RelativeLayout and text
 * views. There is no inflate or bind step, so the caller finds each view and passes it to the
 * constructor. getRoot() returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedPagerBinding implements ViewBinding {
  /**
   * Every field is final and set once in the constructor, so pointing at a different view means
   * building a new binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnRefresh;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout diffLay;

  @NonNull
  public final RelativeLayout diffLay11;

  @NonNull
  public final RelativeLayout diffLay2;

  @NonNull
  public final RelativeLayout diffLay3;

  @NonNull
  public final RelativeLayout diffLay4;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar tlbrProgressBar;

  @NonNull
  public final AppCompatTextView tvCatOne;

  @NonNull
  public final AppCompatTextView tvCatTwo;

  @NonNull
  public final AppCompatTextView tvSepPlus;

  @NonNull
  public final AppCompatTextView tvSepPlusOne;

  @NonNull
  public final AppCompatTextView tvSepPlusTwo;

  @NonNull
  public final AppCompatTextView tvSepPrepro;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes twenty-three arguments but stores seventeen. appBarLayoutNew, the noData
   * DualLayoutBinding, diffLay5, llLayNew, llOtherOptNew and rlMainNew are accepted and not kept,
   * so code that needs them must hold its own references.
   */
  public TabbedPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayoutNew, @NonNull AppCompatButton btnRefresh,
      @NonNull FrameLayout container, @NonNull DualLayoutBinding noData,
      @NonNull RelativeLayout diffLay, @NonNull RelativeLayout diffLay11,
      @NonNull RelativeLayout diffLay2, @NonNull RelativeLayout diffLay3,
      @NonNull RelativeLayout diffLay4, @NonNull RelativeLayout diffLay5,
      @NonNull LinearLayout llLayNew,
      @NonNull LinearLayout llOtherOptNew, @NonNull RelativeLayout rlMainNew,
      @NonNull TabLayout tabLayout, @NonNull Toolbar tlbrProgressBar,
      @NonNull AppCompatTextView tvCatOne, @NonNull AppCompatTextView tvCatTwo,
      @NonNull AppCompatTextView tvSepPlus, @NonNull AppCompatTextView tvSepPlusOne,
      @NonNull AppCompatTextView tvSepPlusTwo, @NonNull AppCompatTextView tvSepPrepro,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.container = container;
    this.diffLay = diffLay;
    this.diffLay11 = diffLay11;
    this.diffLay2 = diffLay2;
    this.diffLay3 = diffLay3;
    this.diffLay4 = diffLay4;
    this.tabLayout = tabLayout;
    this.tlbrProgressBar = tlbrProgressBar;
    this.tvCatOne = tvCatOne;
    this.tvCatTwo = tvCatTwo;
    this.tvSepPlus = tvSepPlus;
    this.tvSepPlusOne = tvSepPlusOne;
    this.tvSepPlusTwo = tvSepPlusTwo;
    this.tvSepPrepro = tvSepPrepro;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView argument unchanged.
    return rootView;
  }
}
