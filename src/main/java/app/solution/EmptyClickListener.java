/*
 * Click listener that has no effect, shared through one static instance.
 */
package app.solution;

import android.view.View;

import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;

public final class EmptyClickListener implements View.OnClickListener {
    /**
     * Stateless, so one instance can serve any number of views.
     */
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        int i = SolutionModuleActivity.DEFAULT_POSITION;
    }
}
