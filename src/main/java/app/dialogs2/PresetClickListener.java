package app.dialogs2;

import android.view.View;

import in.quaralix.prep.ui.component.login.LoginActivity;

/**
 * Shared click listeners that do nothing visible.
 */
public final class PresetClickListener implements View.OnClickListener {

    /**
     * Using this callback is not going to do anything.
     */
    public static final PresetClickListener NO_OP = new PresetClickListener(0);

    /**
     * Only reads a {@link LoginActivity} constant on click.
     */
    public static final PresetClickListener LOGIN = new PresetClickListener(1);

    /**
     * Selects what a click does.
     */
    public final int kind;

    /**
     * Any kind other than 0 behaves like LOGIN.
     */
    public PresetClickListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 returns at once.
        switch (kind) {
            case 0:
                break;
            default:
                // The value read is discarded, so the click leaves the view unchanged.
                int i = LoginActivity.NO_FLAGS;
                break;
        }
    }
}
