/*
 * Injects a SignUpBaseActivity as SignUpActivity through SignUpComponent the first time its
 * context becomes available.
 */
package app.signup;

import android.content.Context;

import in.quaralix.prep.ui.component.register.SignUpActivity;

public class SignUpInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SignUpBaseActivity activity;

    public SignUpInjector(SignUpBaseActivity signUpBaseActivity) {
        this.activity = signUpBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        SignUpBaseActivity signUpBaseActivity = this.activity;
        if (!signUpBaseActivity.injected) {
            // The flag is raised before inject runs, so even if injection throws, later callbacks
            // will not retry it.
            signUpBaseActivity.injected = true;
            ((SignUpComponent) signUpBaseActivity.generatedComponent()).inject((SignUpActivity) this.activity);
        }
    }
}
