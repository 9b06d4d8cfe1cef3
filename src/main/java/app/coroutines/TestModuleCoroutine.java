package app.coroutines;

import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Launched by ScreenClickListener case 12 after the page is selected: the page change is over, so the next click counts again. */
public final class TestModuleCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TestModuleActivity activity;

    public TestModuleCoroutine(TestModuleActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        activity.pageChangeInProgress = false;
        return Unit.INSTANCE;
    }
}
