/*
 * Holds the twelve text cells of a table card whose root is a CardView. The constructor stores the
 * references it is given, and getRoot() returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class TableCardBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView tvId;

  public final TextView tvNo;

  public final TextView tvProduct;

  public final TextView tvQty;

  public final TextView tvTotalCaption;

  public final TextView tvTotalValue;

  public final TextView tvChapter;

  public final TextView tvFaculty;

  public final TextView tvSubject;

  public final TextView tvValue;

  public final TextView tvValue1;

  public final TextView tvValue2;

  /**
   * The TextView arguments come in two runs of six, separated by four TableRow arguments. Within a
   * run every argument has the same type, so order alone decides which field each lands in.
   */
  public TableCardBinding(CardView rootView,
      TextView tvId, TextView tvNo, TextView tvProduct,
      TextView tvQty, TextView tvTotalCaption,
      TextView tvTotalValue, TableRow trChapters,
      TableRow trFaculty, TableRow trHeading, TableRow trSubjects,
      TextView tvChapter, TextView tvFaculty, TextView tvSubject,
      TextView tvValue, TextView tvValue1, TextView tvValue2) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvNo = tvNo;
    this.tvProduct = tvProduct;
    this.tvQty = tvQty;
    this.tvTotalCaption = tvTotalCaption;
    this.tvTotalValue = tvTotalValue;
    this.tvChapter = tvChapter;
    this.tvFaculty = tvFaculty;
    this.tvSubject = tvSubject;
    this.tvValue = tvValue;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
