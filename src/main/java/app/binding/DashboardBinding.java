/*
 * Holds references to a dashboard layout's views under a RelativeLayout root: a circular progress
 * ring, an avatar image, a SpeedView gauge, a RecyclerView, eight text labels and several
 * containers. The constructor takes every view of the layout in a fixed positional order and keeps
 * a subset under its own field names. getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.SpeedView;

import in.quaralix.prep.views.CircularIndicatorProgressBar;
import androidx.viewbinding.ViewBinding;

public final class DashboardBinding implements ViewBinding {
  public final RelativeLayout root;

  public final CircularIndicatorProgressBar progressRing;

  public final AppCompatImageView avatar;

  /**
   * The plain View passed as the constructor's layout1 argument, not the RelativeLayout stored in
   * the layout1 field.
   */
  public final View divider;

  public final RelativeLayout layout1;

  public final RelativeLayout layout7;

  public final RecyclerView recyclerView;

  /**
   * Set from footerDivider2, not from the RelativeLayout parameter that is also named
   * footerDivider.
   */
  public final View footerDivider;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final AppCompatTextView label4;

  public final AppCompatTextView label5;

  public final AppCompatTextView label6;

  public final AppCompatTextView label7;

  public final AppCompatTextView label8;

  /**
   * Holds the SpeedView gauge, which the constructor receives as its layout10 argument.
   */
  public final SpeedView divider2;

  /**
   * Arguments are positional and many share a type, so order matters. panel becomes progressRing,
   * leftIcon becomes avatar, the View layout1 becomes divider, layout2 becomes layout1, layout8
   * becomes layout7 and footerDivider2 becomes footerDivider.
   */
  public DashboardBinding(RelativeLayout root,
      CircularIndicatorProgressBar panel, CardView spacerCard1,
      CardView spacerCard2, AppCompatImageView leftIcon,
      View layout1, RelativeLayout container,
      RelativeLayout layout2, RelativeLayout layout3,
      RelativeLayout layout4, RelativeLayout layout5,
      RelativeLayout layout6, RelativeLayout layout7,
      RelativeLayout layout8, RelativeLayout layout9,
      RelativeLayout footerDivider, RelativeLayout bottomLayout,
      RecyclerView recyclerView, SpeedView layout10,
      AppCompatTextView label1, AppCompatTextView label2,
      AppCompatTextView label3, AppCompatTextView label4,
      AppCompatTextView label5, AppCompatTextView label6,
      AppCompatTextView label7, AppCompatTextView label8,
      View footerDivider2) {
    this.root = root;
    this.progressRing = panel;
    this.avatar = leftIcon;
    this.divider = layout1;
    this.layout1 = layout2;
    this.layout7 = layout8;
    this.recyclerView = recyclerView;
    this.divider2 = layout10;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.footerDivider = footerDivider2;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
