/*
 * Holds direct references to the views of a login-style form so callers can reach them without
 * repeated lookups. The constructor receives every view of the layout and keeps nine of them in
 * final fields under new names. getRoot hands back the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  /**
   * Fields are filled by argument position, not by matching names: cancelButton takes btnLogin,
   * submitButton takes btn, messageText takes errorTxt and footerText takes txtinfo. formLayout,
   * etEmailLayout, llPass and registerBt are accepted but not stored, so they cannot be reached
   * through this object.
   */
  public ActivityFormBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull LinearLayout formLayout, @NonNull Button btn, @NonNull AppCompatEditText etEmail,
      @NonNull TextInputLayout etEmailLayout, @NonNull TextInputLayout llPass,
      @NonNull AppCompatEditText etPass, @NonNull Button registerBt,
      @NonNull Toolbar toolbar, @NonNull TextView tv2, @NonNull TextView errorTxt,
      @NonNull TextView txtinfo) {
    this.rootView = rootView;
    this.cancelButton = btnLogin;
    this.submitButton = btn;
    this.emailInput = etEmail;
    this.passwordInput = etPass;
    this.toolbar = toolbar;
    this.titleText = tv2;
    this.messageText = errorTxt;
    this.footerText = txtinfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout that was passed as rootView; it is the view a caller attaches
    // or displays.
    return rootView;
  }

}
