package ui.holders;

import app.di.hilt.ComponentSupplier;

/** The activity bases' name for a holder of the Hilt component. */
public interface ComponentOwner extends ComponentSupplier<Object> {
}
