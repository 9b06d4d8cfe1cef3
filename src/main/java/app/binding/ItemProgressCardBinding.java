/*
 * Holds the views of a card item with a section title, a status image, a percentage text and a
 * progress bar. The constructor keeps six of its eight arguments under new names, and getRoot
 * returns the outer CardView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class ItemProgressCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * cardView2 and sectionStatus are not stored. frameLayout becomes innerLayout, sectionName
   * becomes titleText, tick becomes imageView, txtPerTxt becomes subtitleText and
   * sectionsProgressbar becomes progressBar.
   */
  public ItemProgressCardBinding(@NonNull CardView rootView, @NonNull LinearLayout frameLayout,
      @NonNull CardView cardView2, @NonNull TextView sectionName, @NonNull TextView sectionStatus,
      @NonNull ImageView tick, @NonNull TextView txtPerTxt,
      @NonNull ProgressBar sectionsProgressbar) {
    this.rootView = rootView;
    this.innerLayout = frameLayout;
    this.titleText = sectionName;
    this.imageView = tick;
    this.subtitleText = txtPerTxt;
    this.progressBar = sectionsProgressbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
