/*
 * Declares the injection call that supplies a TorteRaActivity's dependencies.
 */
package app.tortera;

import in.quaralix.prep.ui.component.tortera.TorteRaActivity;

public interface TorteRaActivityComponent {

    void inject(TorteRaActivity activity);
}
