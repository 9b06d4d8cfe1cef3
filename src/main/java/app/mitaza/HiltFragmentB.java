package app.mitaza;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;

public abstract class HiltFragmentB<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean hasContextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Returns the component-aware context wrapper, or null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        // Returns null only when there is no base context and hasContextWrapper is false;
        // otherwise the wrapper is built on demand.
        if (super.getContext() == null && !hasContextWrapper) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Lazily creates the fragment component manager and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile so a thread that skips the lock
        // still sees a fully built manager, and only one is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return this;
    }

    /**
     * Attaching to a different activity than before is rejected.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws when a wrapper already exists and findActivity of it is not this activity, that is, on a
        // reattach to a different activity.
        Preconditions.checkState(
                wrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * Wraps the default view model factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wraps the inflater so inflated views can reach the fragment component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater original = super.onGetLayoutInflater(bundle);
        return original.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    /**
     * Builds the wrapper only once; later calls keep it even if super.getContext() changes.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment's dependencies the first time it is called.
     */
    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting so a reentrant call cannot inject twice. Both
            // attach callbacks rely on this.
            injected = true;

            FragmentInjectorB hiltEntryPoint = (FragmentInjectorB) generatedComponent();
            // The cast throws unless the concrete subclass is QuestionFragment.
            hiltEntryPoint.inject((QuestionFragment) this);
        }
    }
}
