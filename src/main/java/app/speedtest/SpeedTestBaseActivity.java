package app.speedtest;

import androidx.lifecycle.ViewModelProvider;

import app.binding.SettingsBinding;
import app.ui.base.BaseActivity;

import in.quaralix.prep.ui.component.testsection.TestModuleViewModel;

/**
 * The Hilt base of the speed-improvement test screen, the sibling of TestModuleBaseActivity: it
 * holds the screen's component and gives the view models Hilt's factory. The screen has no
 * injected members, so once a context is available the component is only built, once.
 */
public abstract class SpeedTestBaseActivity extends BaseActivity<SettingsBinding, TestModuleViewModel>
        implements mg.b_2 {

    public final Object componentLock = new Object();

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public boolean injected = false;

    public SpeedTestBaseActivity() {
        // Registered in the constructor so it is in place before the context becomes available.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                S();
            }
        });
    }

    @Override
    public final Object S() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.S();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return jg.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
