/*
 * Binds a card with a RelativeLayout root: an image, a ProgressBar, a ViewPager2, a button, a
 * LinearLayout footer, a title text and a RelativeLayout held as emptyState. The constructor maps
 * its nine arguments onto the fields by position, and getRoot returns the first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerCardBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final AppCompatImageView image;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final LinearLayout footer;

  @NonNull public final AppCompatButton actionButton;

  @NonNull public final RelativeLayout emptyState;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final ViewPager2 pager;

  public ViewPagerCardBinding(@NonNull RelativeLayout rring,
      @NonNull AppCompatImageView targetImage, @NonNull RelativeLayout btnDismiss,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout daysArgumentsBottom,
      @NonNull AppCompatButton btnSubsciption, @NonNull RelativeLayout linearLayout,
      @NonNull AppCompatTextView btnPromo, @NonNull ViewPager2 pagerAdapter) {
    this.rootView = rring;
    this.image = targetImage;
    this.progressBar = progressBar;
    this.footer = daysArgumentsBottom;
    this.actionButton = btnSubsciption;
    // emptyState is the seventh argument, named linearLayout but typed RelativeLayout. The third
    // argument, btnDismiss, is also a RelativeLayout, so passing those two swapped compiles.
    // titleText takes btnPromo, an AppCompatTextView.
    this.emptyState = linearLayout;
    this.titleText = btnPromo;
    this.pager = pagerAdapter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
