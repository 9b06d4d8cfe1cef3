package runnables;

import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;

/** Work posted a little later by the test screen's clicks; kind 3: after the last question, open the question palette. */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((TestModuleActivity) target).openPalette();
        }
    }
}
