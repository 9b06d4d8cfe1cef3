/*
 * When the activity first has a context, marks it injected and injects it as a
 * ForgotPasswordActivity through its component's ForgotPasswordInjector; a later call finds the
 * flag set and does nothing.
 */
package app.ui.forgotpassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity;

public class ForgotPasswordContextListener implements OnContextAvailableListener {

  public final InjectableActivity activity;
  public ForgotPasswordContextListener(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((ForgotPasswordInjector) activity.component()).injectForgotPassword((ForgotPasswordActivity) activity);
    }
  }
}
