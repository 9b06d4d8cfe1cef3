/*
 * Exposes a form laid out in a LinearLayout: one button, a label and a text input, mapped from six
 * constructor arguments.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class EditTextFormBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final Button button;

  @NonNull public final TextView label;

  @NonNull public final AppCompatEditText input;

  public EditTextFormBinding(@NonNull LinearLayout llFrgPassword,
      @NonNull Button btnFrgPwd, @NonNull TextView emailHint, @NonNull AppCompatEditText passwordInputFrgPwd,
      @NonNull AppCompatEditText emailInputFrgPwdldcOTP,
      @NonNull TextView description2) {
    this.rootView = llFrgPassword;
    // input is the fifth argument, emailInputFrgPwdldcOTP, not the fourth AppCompatEditText, so
    // the field to be read must be passed fifth.
    this.input = emailInputFrgPwdldcOTP;
    this.button = btnFrgPwd;
    this.label = emailHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
