/*
 * Binds a screen whose RelativeLayout root holds an app bar, a FrameLayout container, an included
 * header layout and a toolbar. inflate() builds the layout without a parent and checks the
 * children in a fixed order, stopping at the first one missing. The header view is wrapped in a
 * WalletToolbarBinding before it is stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PermaLinkBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final FrameLayout bindFrameContainer;

  public final WalletToolbarBinding headerLayout;

  public final Toolbar toolbar;

  public PermaLinkBinding(RelativeLayout rootView, AppBarLayout appBar,
      FrameLayout bindFrameContainer, WalletToolbarBinding headerLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.bindFrameContainer = bindFrameContainer;
    this.headerLayout = headerLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PermaLinkBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.disc_perma_link, null, false);
    int id;
    // Id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bind_frame_container;
      FrameLayout bindFrameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bindFrameContainer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // Looked up as a plain View because it is the root of an included layout, which the next
      // step wraps in its own binding.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The headerLayout field keeps this binding object, not the raw view found above.
      WalletToolbarBinding binding_headerLayout = WalletToolbarBinding.bind(headerLayout);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PermaLinkBinding((RelativeLayout) rootView, appBar, bindFrameContainer,
          binding_headerLayout, toolbar);
    }
    // Reached only through a break, with id set to the missing view. The message names that view
    // in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
