/*
 * Inflates the course page layout and resolves each view it needs in one pass, giving the activity
 * typed references to the collapsing header, the tab pager, the buy bar and the progress and retry
 * layers. inflate builds the tree, the private constructor looks every id up through the checked
 * find helper, and getRoot returns the root RelativeLayout. Unlike a plain findViewById lookup, an
 * id missing from the layout stops construction with an exception rather than leaving a null
 * field.
 */
package in.quaralix.prep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;

/**
 * Binding for activity_quave_nor (the IGL course page, QuaveNorActivity): the collapsing overview
 * header, the tab pager, the buy bar and the progress / retry layers.
 */
public final class ActivityQuaveNorBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final AppBarLayout appbar;
  @NonNull public final CoordinatorLayout coordinatorLayout;
  @NonNull public final ImageView ivBackground;
  @NonNull public final ImageView playButton;
  @NonNull public final ImageView ivBack;
  @NonNull public final AppCompatTextView toolbarTitle;
  @NonNull public final AppCompatTextView tvOverviewHeading;
  @NonNull public final RecyclerView rvOverviewDetails;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager2 viewpager;
  @NonNull public final RelativeLayout rlBuyLayout;
  @NonNull public final AppCompatTextView tvOfferPrice;
  @NonNull public final AppCompatTextView tvRealPrice;
  @NonNull public final AppCompatTextView tvOfferText;
  @NonNull public final AppCompatButton btnBuyNow;
  @NonNull public final RelativeLayout bindRlProgressLayout;
  @NonNull public final RelativeLayout bindRlNoInternet;

  /**
   * The first missing id aborts the constructor, so no partly filled binding ever reaches the
   * caller.
   */
  private ActivityQuaveNorBinding(View root) {
    this.rootView = (RelativeLayout) root;
    this.appbar = find(root, R.id.appbar);
    this.coordinatorLayout = find(root, R.id.coordinator_layout);
    this.ivBackground = find(root, R.id.iv_background);
    this.playButton = find(root, R.id.play_button);
    this.ivBack = find(root, R.id.iv_back);
    this.toolbarTitle = find(root, R.id.toolbar_title);
    this.tvOverviewHeading = find(root, R.id.tv_overview_heading);
    this.rvOverviewDetails = find(root, R.id.rv_overview_details);
    this.tabLayout = find(root, R.id.tab_layout);
    this.viewpager = find(root, R.id.viewpager);
    this.rlBuyLayout = find(root, R.id.rl_buy_layout);
    this.tvOfferPrice = find(root, R.id.tv_offer_price);
    this.tvRealPrice = find(root, R.id.tv_real_price);
    this.tvOfferText = find(root, R.id.tv_offer_text);
    this.btnBuyNow = find(root, R.id.btn_buy_now);
    this.bindRlProgressLayout = find(root, R.id.bind_rl_progress_layout);
    this.bindRlNoInternet = find(root, R.id.bind_rl_no_internet);
  }

  /** Throws NullPointerException naming the view, as generated bindings do. */
  private static <T extends View> T find(View root, int id) {
    // T is inferred from the field being assigned, so a view of the wrong class fails with
    // ClassCastException at that assignment rather than inside this method.
    T view = ViewBindings.findChildViewById(root, id);
    // A null here means the id was not found beneath root, so the message turns the id into its
    // resource name, for example in.quaralix.prep:id/appbar, to show which view the layout lacks.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuaveNorBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast in the constructor requires the inflated root to be a RelativeLayout, and with a
    // null parent its layout_ attributes wait until the activity installs it.
    return new ActivityQuaveNorBinding(inflater.inflate(R.layout.activity_quave_nor, null, false));
  }
}
