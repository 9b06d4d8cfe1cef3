/*
 * Holds a banner's views: a looping pager and two images inside a RelativeLayout root; the
 * constructor stores references and getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.quaralix.prep.views.LoopViewPager;
import androidx.viewbinding.ViewBinding;

public final class BannerLayoutBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ImageView image1;

  public final ImageView image2;

  public final LoopViewPager loopPager;

  public final RelativeLayout layout;

  /**
   * Arguments map by position: leftImage becomes image1, rightImage image2 and pager loopPager.
   * The three RelativeLayout parameters share a type, so a swap at the call site would compile and
   * bind the wrong view.
   */
  public BannerLayoutBinding(RelativeLayout root, RelativeLayout layoutDots,
      RelativeLayout layout, ImageView leftImage,
      ImageView rightImage, LoopViewPager pager) {
    this.root = root;
    this.layout = layout;
    this.image1 = leftImage;
    this.image2 = rightImage;
    this.loopPager = pager;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
