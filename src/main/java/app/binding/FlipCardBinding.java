/*
 * Holds the views of a flip-card layout as final fields: three cards, a flip view, six text views,
 * a divider and inner layouts. getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.wajahatkarim3.easyflipview.EasyFlipView;

import androidx.viewbinding.ViewBinding;

public final class FlipCardBinding implements ViewBinding {
  public final RelativeLayout root;

  public final LinearLayout container;

  public final TextView first;

  public final CardView card1;

  public final CardView card2;

  public final RelativeLayout layout1;

  public final TextView text1;

  public final TextView text2;

  public final EasyFlipView flipView;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  public final View divider;

  public final CardView card3;

  /**
   * The seventeen arguments map by position; the RelativeLayout named text and the LinearLayout
   * layout2 get no field. Callers must pass views in exactly this order, because a view of
   * matching type in the wrong slot is stored without complaint.
   */
  public FlipCardBinding(RelativeLayout root, LinearLayout container,
      TextView first, CardView card1, RelativeLayout text,
      CardView card2, RelativeLayout layout1, TextView text1,
      TextView text2, EasyFlipView flipView, LinearLayout layout2,
      TextView text3, TextView text4, TextView text5,
      TextView text6, View divider, CardView card3) {
    this.root = root;
    this.container = container;
    this.first = first;
    this.card1 = card1;
    this.card2 = card2;
    this.layout1 = layout1;
    this.text1 = text1;
    this.text2 = text2;
    this.flipView = flipView;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.divider = divider;
    this.card3 = card3;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
