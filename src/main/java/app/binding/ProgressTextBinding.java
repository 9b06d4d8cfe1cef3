/*
 * Exposes a screen with a RelativeLayout root: six progress bars, seven labels, a retry button in
 * a LinearLayout layer, and a QuaraLixWebView for the description. The constructor maps its
 * seventeen view arguments onto seventeen fields. The progress bars come third to eighth and the
 * labels ninth to fifteenth, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.QuaraLixWebView;

public final class ProgressTextBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final Button retryButton;

  @NonNull public final QuaraLixWebView description;

  @NonNull public final ProgressBar progressOne;

  @NonNull public final ProgressBar progressTwo;

  @NonNull public final LinearLayout buttonLayer;

  @NonNull public final ProgressBar progressThree;

  @NonNull public final ProgressBar progressFour;

  @NonNull public final ProgressBar progressFive;

  @NonNull public final ProgressBar progressSix;

  @NonNull public final TextView labelOne;

  @NonNull public final TextView labelTwo;

  @NonNull public final TextView labelThree;

  @NonNull public final TextView labelFour;

  @NonNull public final TextView labelFive;

  @NonNull public final TextView labelSix;

  @NonNull public final TextView labelSeven;

  public ProgressTextBinding(@NonNull RelativeLayout rootView,
      @NonNull Button tryAgain, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3,
      @NonNull ProgressBar progressBar4, @NonNull ProgressBar progressBar5,
      @NonNull ProgressBar progressBar6, @NonNull TextView progressText1,
      @NonNull TextView progressText2, @NonNull TextView progressText3,
      @NonNull TextView progressText4, @NonNull TextView progressText5,
      @NonNull TextView processText, @NonNull TextView progressText6,
      @NonNull LinearLayout tryLayout, @NonNull QuaraLixWebView tvText) {
    this.rootView = rootView;
    this.retryButton = tryAgain;
    // description is the last argument, after the LinearLayout layer, even though it is the third
    // field declared.
    this.description = tvText;
    this.progressOne = progressBar;
    this.progressTwo = progressBar2;
    this.buttonLayer = tryLayout;
    this.progressThree = progressBar3;
    this.progressFour = progressBar4;
    this.progressFive = progressBar5;
    this.progressSix = progressBar6;
    this.labelOne = progressText1;
    this.labelTwo = progressText2;
    this.labelThree = progressText3;
    this.labelFour = progressText4;
    this.labelFive = progressText5;
    // labelSix takes the fourteenth argument, processText, and labelSeven takes the fifteenth,
    // progressText6. Label numbers therefore match the progressTextN argument numbers only up to
    // five, and the view passed as progressText6 is read through labelSeven.
    this.labelSix = processText;
    this.labelSeven = progressText6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
