/*
 * Injection contract that ReferralContextListener expects the activity component to implement.
 */
package app.referral.data;

import in.quaralix.prep.ui.component.referral.ReferralActivity;

public interface ReferralInjector {

    void inject(ReferralActivity activity);

}
