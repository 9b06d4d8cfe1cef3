package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import in.quaralix.prep.R;
import in.quaralix.prep.views.LoopViewPager;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentObvirenTestModuleViewpagerBinding implements ViewBinding {
  public final RelativeLayout root;

  public final LoopViewPager pager;

  public FragmentObvirenTestModuleViewpagerBinding(RelativeLayout root,
      LoopViewPager pager) {
    this.root = root;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching. Throws NullPointerException naming
   * lvp_obviren_test if the pager is absent, and ClassCastException if the layout root is not a
   * RelativeLayout.
   */
  public static FragmentObvirenTestModuleViewpagerBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_obviren_test_module_viewpager, null, false);
    // This LoopViewPager is the obviren one, a different class from the views.LoopViewPager used
    // in BannerLayoutBinding.
    LoopViewPager pager = (LoopViewPager) ViewBindings.findChildViewById(rootView, R.id.lvp_obviren_test);
    if (pager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.lvp_obviren_test);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentObvirenTestModuleViewpagerBinding((RelativeLayout) rootView, pager);
  }
}
