/*
 * Click listener whose two shared instances differ only in kind: 0 for the test module screen and
 * 1 for the stage screen. Either branch just reads a static field and returns, so a click has no
 * visible effect.
 */
package app.coroutines;

import android.view.View;

import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;

/* click listener that performs no action, shared by the test module and stage screens */
public final class NavigationClickListener implements View.OnClickListener {

    public static final NavigationClickListener TEST_MODULE_INSTANCE = new NavigationClickListener(0);
    public static final NavigationClickListener STAGE_INSTANCE = new NavigationClickListener(1);
    public final int kind;

    public NavigationClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
    // Any kind other than 0 falls to the default branch.
    switch (kind) {
        case 0: {
            int i = TestModuleActivity.$stable;
            return;
        }
        default: {
            int j = StageNativeActivity.REQUEST_STATE;
            return;
        }
    }
    }
}
