/*
 * Injects a TestLoaderBaseActivity through its TestLoaderComponent the first time a context is
 * available.
 */
package app.coroutines;

import android.content.Context;

import in.quaralix.prep.ui.component.testsection.test.TestLoaderActivity;

public class TestLoaderInjector implements androidx.activity.contextaware.OnContextAvailableListener {

        public final TestLoaderBaseActivity activity;

        public TestLoaderInjector(TestLoaderBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onContextAvailable(Context context) {
            // The flag is set before injecting, so repeat callbacks do nothing; the casts need a
            // TestLoaderActivity whose component implements TestLoaderComponent.
            if (!activity.injected) {
                activity.injected = true;
                ((TestLoaderComponent)activity.generatedComponent()).inject((TestLoaderActivity) activity);
            }
        }
    }
