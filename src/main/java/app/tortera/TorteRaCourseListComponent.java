/*
 * Declares the injection call that supplies a TorteRaCourseListActivity's dependencies.
 */
package app.tortera;

import in.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity;

public interface TorteRaCourseListComponent {

    void inject(TorteRaCourseListActivity activity);
}
