/*
 * Inflates the activity_mock_frame layout and binds its views. inflate looks up each required
 * child by id and throws if any is absent. It also builds a nested WalletToolbarBinding for the
 * included wallet layer. The resulting object exposes the root RelativeLayout, the fragment
 * container, the toolbar and that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMockFrameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WalletToolbarBinding walletLayer;

  /**
   * appBar and mainLayout are accepted but not stored. fragment is stored as fragmentContainer.
   */
  public ActivityMockFrameBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout mainLayout, @NonNull FrameLayout fragment, @NonNull Toolbar toolbar,
      @NonNull WalletToolbarBinding walletLayer) {
    this.rootView = rootView;
    this.fragmentContainer = fragment;
    this.toolbar = toolbar;
    this.walletLayer = walletLayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMockFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached view. The root's layout_*
    // attributes are not turned into LayoutParams here, so the caller that adds this view supplies
    // them.
    View view = inflater.inflate(R.layout.activity_mock_frame, null, false);
    // id always holds the id of the lookup in progress, so the code after the labeled block can
    // name the view that was missing.
    int id;
    // Each failed lookup breaks out of this block and skips the return. Execution then falls
    // through to the exception below, so reaching the end of the method means exactly one required
    // view was not found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) view;
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar mainToolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.wallet_layer;
      View walletLayer = ViewBindings.findChildViewById(view, R.id.wallet_layer);
      if (walletLayer == null) {
        break missingId;
      }
      // The wallet layer is an included layout, so it gets its own binding object instead of a
      // plain view reference.
      WalletToolbarBinding binding_walletLayer = WalletToolbarBinding.bind(walletLayer);

      // rootLayout is passed twice, as rootView and as the ignored mainLayout argument, so the
      // constructor's argument count is satisfied with the root itself.
      return new ActivityMockFrameBinding(rootLayout, appBar, rootLayout, flContainer, mainToolbar,
          binding_walletLayer);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so the message names
    // the missing view in readable form.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
