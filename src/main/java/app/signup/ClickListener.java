/*
 * Shared through the static instance; onClick only reads a static SignUpActivity field, so a click
 * has no visible effect.
 */
package app.signup;

import android.view.View;

import in.quaralix.prep.ui.component.register.SignUpActivity;

/* click listener that performs no action */
public final class ClickListener implements View.OnClickListener
{
    public static final ClickListener instance = new ClickListener();
    @Override
    public final void onClick(View v) {
        int i = SignUpActivity.NO_FLAG;
    }
}
