package app.hilt2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Base fragment that wraps its context for Hilt, creates the component lazily and injects itself once on attach.
 */
public abstract class BaseHiltFragment<VBinding extends z1.a_2, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel>
        implements mg.b_2 {
    public ContextWrapper componentContext;
    public boolean isHiltContext;

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Builds the wrapper at most once. Later calls keep the first wrapper and the isHiltContext
     * value computed alongside it.
     */
    private void ensureContextWrapper() {
        if (componentContext == null) {
            Context superContext = super.D();
            componentContext = new ViewComponentManager.FragmentContextWrapper(
                    superContext, this);
            isHiltContext = hg.a_2.a(super.D());
        }
    }

    @Override
    public Context D() {
        // Returns null only while the superclass has no context and isHiltContext was never set.
        // Once set, the cached wrapper is returned even if super.D() later yields null.
        if (super.D() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object S() {
        // componentManager is volatile, so the unlocked read sees a fully built manager. The
        // second null check inside the lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.S();
    }

    @Override
    public void d0(Activity activity) {
        super.d0(activity);
        // A first attach always passes because no wrapper exists yet. A later attach fails when
        // the wrapper's base activity is not this activity.
        ea.a_2.c(componentContext == null
                        || f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Both attach paths build the wrapper and then inject. The injected flag turns the second
        // path into a no-op.
        ensureContextWrapper();
        inject();
    }

    @Override
    public void f0(Context context) {
        super.f0(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public j0_2.b_2 getDefaultViewModelProviderFactory() {
        return jg.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater o0(Bundle savedInstanceState) {
        // Get the original layout inflater.
        LayoutInflater layoutInflater = super.o0(savedInstanceState);
        // Return a copy of it that uses a FragmentContextWrapper for this fragment.
        return layoutInflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(
                        layoutInflater, this));
    }

    /**
     * Injects at most once per instance. The flag is set before the call, so it stays set even if
     * injection throws, and a repeated attach does not inject again.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // Injects the fields through the generated component.
            ((FragmentInjector) ((BaseHiltFragment) this).S()).inject((LessonAndTestTabFragment) this);
        }
    }
}
