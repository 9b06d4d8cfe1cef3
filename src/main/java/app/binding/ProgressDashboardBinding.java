/*
 * Holds a progress dashboard's views under a RelativeLayout root: a circular progress ring, an
 * icon, a plain View, two containers and five text labels. The constructor takes each view of the
 * layout in positional order and keeps a subset.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import in.quaralix.prep.views.CircularIndicatorProgressBar;
import androidx.viewbinding.ViewBinding;

public final class ProgressDashboardBinding implements ViewBinding {
  public final RelativeLayout root;

  public final CircularIndicatorProgressBar progressRing;

  public final AppCompatImageView avatar;

  /**
   * The View passed as the constructor's layout1 argument, not the RelativeLayout stored in
   * layout1.
   */
  public final View divider;

  public final RelativeLayout layout1;

  public final RelativeLayout layout5;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final AppCompatTextView label4;

  public final AppCompatTextView label5;

  /**
   * The progress bar parameter layout becomes progressRing, rightIcon becomes avatar, the View
   * layout1 becomes divider and layout2 becomes layout1, while layout5 keeps its name. With six
   * RelativeLayout parameters in a row, order at the call site decides which container each field
   * gets.
   */
  public ProgressDashboardBinding(RelativeLayout root,
      CircularIndicatorProgressBar layout, CardView spacerCard1,
      CardView spacerCard2, AppCompatImageView rightIcon,
      View layout1, RelativeLayout layout2,
      RelativeLayout layout3, RelativeLayout layout4,
      RelativeLayout footerDivider, RelativeLayout layout5,
      RelativeLayout layout6, AppCompatTextView label1,
      AppCompatTextView label2, AppCompatTextView label3,
      AppCompatTextView label4, AppCompatTextView label5) {
    this.root = root;
    this.progressRing = layout;
    this.avatar = rightIcon;
    this.divider = layout1;
    this.layout1 = layout2;
    this.layout5 = layout5;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
