/*
 * Inflates the activity_spoken_english layout and gathers its views into one holder whose
 * references never change. inflate is the entry point. It builds the view tree with no parent and
 * looks up twelve required child views by id, in a fixed order. It wraps the no-internet view in a
 * DualLayoutBinding and hands everything to the constructor. The constructor only stores
 * references, so callers reach the views through the public final fields and the tree through
 * getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BrineRexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bindRlNoInternet;

  @NonNull
  public final RelativeLayout bindRlProgressLayout;

  @NonNull
  public final AppCompatButton btnBuyNow;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DualLayoutBinding noInternetLayout;

  @NonNull
  public final RelativeLayout rlBuyLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBottomTxt;

  @NonNull
  public final AppCompatTextView tvToolbarTxt;

  /**
   * Takes the root plus twelve views but keeps ten references in all. appbar, llBottomLayer and
   * rlContainer reach no field, so requiring them only means that inflate fails when they are
   * absent from the layout.
   */
  public BrineRexBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout bindRlNoInternet, @NonNull RelativeLayout bindRlProgressLayout,
      @NonNull AppCompatButton btnBuyNow, @NonNull FrameLayout container,
      @NonNull LinearLayout llBottomLayer, @NonNull DualLayoutBinding noInternetLayout,
      @NonNull RelativeLayout rlBuyLayout, @NonNull RelativeLayout rlContainer,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvBottomTxt,
      @NonNull AppCompatTextView tvToolbarTxt) {
    this.rootView = rootView;
    this.bindRlNoInternet = bindRlNoInternet;
    this.bindRlProgressLayout = bindRlProgressLayout;
    this.btnBuyNow = btnBuyNow;
    this.container = container;
    this.noInternetLayout = noInternetLayout;
    this.rlBuyLayout = rlBuyLayout;
    this.toolbar = toolbar;
    this.tvBottomTxt = tvBottomTxt;
    this.tvToolbarTxt = tvToolbarTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout that inflate cast from the inflated tree, which is the top of the
    // activity_spoken_english hierarchy.
    return rootView;
  }

  @NonNull
  public static BrineRexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the layout's own top view comes back detached.
    // With no parent, no LayoutParams are generated from the root's XML layout attributes here.
    View root = inflater.inflate(R.layout.activity_spoken_english, null, false);

    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step writes its resource id into id before searching, so a break leaves id naming the
      // view that was missing. If both toolbar and btn_buy_now are absent, btn_buy_now is
      // reported, because it is checked fourth and toolbar tenth.
      id = R.id.appbar;
      // The cast runs before the null check, so a view with this id but a different class throws
      // ClassCastException instead of the missing-view exception.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bind_rl_no_internet;
      RelativeLayout bindRlNoInternet = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (bindRlNoInternet == null) {
        break missingId;
      }

      id = R.id.bind_rl_progress_layout;
      RelativeLayout bindRlProgressLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (bindRlProgressLayout == null) {
        break missingId;
      }

      id = R.id.btn_buy_now;
      AppCompatButton btnBuyNow = (AppCompatButton) ViewBindings.findChildViewById(root, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layer;
      LinearLayout llBottomLayer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llBottomLayer == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      // Found as a plain View, and cast to LinearLayout only after the null check. If the included
      // root is another type, the cast throws ClassCastException rather than reporting a missing
      // id.
      View noInternetLayout = ViewBindings.findChildViewById(root, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      LinearLayout noInternetRoot = (LinearLayout) noInternetLayout;
      // The included root is passed as both DualLayoutBinding arguments.
      DualLayoutBinding binding_noInternetLayout = new DualLayoutBinding(noInternetRoot, noInternetRoot);

      id = R.id.rl_buy_layout;
      RelativeLayout rlBuyLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (rlBuyLayout == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_txt;
      AppCompatTextView tvBottomTxt = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvBottomTxt == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_txt;
      AppCompatTextView tvToolbarTxt = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvToolbarTxt == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast of root assumes the layout's top
      // view is a RelativeLayout, and it throws ClassCastException otherwise.
      return new BrineRexBinding((RelativeLayout) root, appbar, bindRlNoInternet,
          bindRlProgressLayout, btnBuyNow, container, llBottomLayer, binding_noInternetLayout,
          rlBuyLayout, rlContainer, toolbar, tvBottomTxt, tvToolbarTxt);
    }
    // Builds a message such as "Missing required view with ID: in.quaralix.prep:id/toolbar" from
    // the full resource name.
    String missingId = root.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
