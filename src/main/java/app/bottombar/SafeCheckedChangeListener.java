/*
 * Shared stateless checked-change listener: onCheckedChanged only reads isPressed, discards the
 * result and prints any exception, so toggling has no other effect.
 */
package app.bottombar;

import android.widget.CompoundButton;

/**
 * Checked-change listener that only queries whether the button is pressed.
 */
public final class SafeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static final SafeCheckedChangeListener INSTANCE = new SafeCheckedChangeListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            compoundButton.isPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
