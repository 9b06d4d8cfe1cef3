/*
 * Injection entry point that the activity component is cast to for AboutActivity.
 */
package app.hilt;

import in.quaralix.prep.ui.component.about.AboutActivity;

public interface AboutInjector {
   void inject(AboutActivity aboutActivity);
}
