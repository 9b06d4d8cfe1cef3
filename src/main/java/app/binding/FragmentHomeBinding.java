/*
 * Keeps references to a home fragment's root layout, a nested wallet toolbar binding and one plain
 * placeholder view. Its constructor accepts every view of the layout but stores only three of
 * them, and getRoot returns the root RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WalletToolbarBinding walletLayer;

  public final View placeholderView;

  /**
   * Of the twenty-eight arguments only rootView, view and walletLayer are kept. The buttons,
   * lists, spinner, checkbox, cards and other views passed in are not reachable from this object,
   * so code needing them must look them up from the root itself.
   */
  public FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addFab, @NonNull ImageView cameraFab, @NonNull AppBarLayout appBar,
      @NonNull CardView cardView10, @NonNull LinearLayout dSheet, @NonNull LinearLayout dSheetid,
      @NonNull TextView earn, @NonNull RelativeLayout earnSection, @NonNull TextView earnText,
      @NonNull EditText et, @NonNull ImageView fabImg, @NonNull RelativeLayout fl,
      @NonNull RelativeLayout flProgressbar, @NonNull TableLayout footer,
      @NonNull RecyclerView gridResult, @NonNull RelativeLayout hideLayout,
      @NonNull RecyclerView imagesRv, @NonNull Spinner materialspnr,
      @NonNull CheckBox senderOption, @NonNull RelativeLayout sendtoAzorite,
      @NonNull TextView selectedFileCountTxt, @NonNull ImageView showHideOption,
      @NonNull CardView snackbar, @NonNull TableRow su, @NonNull TextView txt,
      @NonNull View view, @NonNull WalletToolbarBinding walletLayer) {
    this.rootView = rootView;
    this.walletLayer = walletLayer;
    this.placeholderView = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
