/*
 * Implemented by the activity component; ForgotPasswordContextListener uses it to inject
 * ForgotPasswordActivity.
 */
package app.ui.forgotpassword;

import in.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity;

public interface ForgotPasswordInjector {
  void injectForgotPassword(ForgotPasswordActivity forgotPasswordActivity);
}
