package app.hilt2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import app.di.hilt.ComponentSupplier;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment that wraps its context for Hilt, creates the component lazily and injects itself once on attach.
 */
public abstract class BaseHiltFragment<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel>
        implements ComponentSupplier {
    public ContextWrapper componentContext;
    public boolean isHiltContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Builds the wrapper at most once. Later calls keep the first wrapper and the isHiltContext
     * value computed alongside it.
     */
    private void ensureContextWrapper() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(
                    superContext, this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the superclass has no context and isHiltContext was never set.
        // Once set, the cached wrapper is returned even if super.getContext() later yields null.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object component() {
        // componentManager is volatile, so the unlocked read sees a fully built manager. The
        // second null check inside the lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach always passes because no wrapper exists yet. A later attach fails when
        // the wrapper's base activity is not this activity.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Both attach paths build the wrapper and then inject. The injected flag turns the second
        // path into a no-op.
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Get the original layout inflater.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Return a copy of it that uses a FragmentContextWrapper for this fragment.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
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
            ((FragmentInjector) ((BaseHiltFragment) this).component()).inject((LessonAndTestTabFragment) this);
        }
    }
}
