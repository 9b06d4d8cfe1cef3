/*
 * Base fragment that gives TestQuestionFragment Hilt injection. On attach it wraps the host
 * context in a Hilt fragment context wrapper and injects once. getContext and inflated layouts use
 * that wrapper, and generatedComponent() builds the fragment component lazily.
 */
package app.coroutines;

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
import dagger.hilt.internal.Preconditions;

public abstract class TestQuestionBaseFragment<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel>
        implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Created once by initContextWrapper and returned by getContext from then on.
     */
    public ContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix; when true, getContext returns the wrapper even after
     * super.getContext() turns null.
     */
    public boolean contextInjected;

    public final Object componentLock = new Object();

    // Marked as volatile to ensure that if multiple threads see that this value is set, then they
    // are seeing the correctly initialized component.
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null when the fragment has no context, unless the flag above keeps the wrapper
        // alive.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper kept from an earlier attach must resolve to this same activity, or checkState
        // throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // Both attach overloads call injectOnce, and one attach can run both, so the injected flag
        // keeps injection to a single call.
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone of the inflater bound to a Hilt context wrapper, so views
        // inflated for this fragment see that context.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Only the first call does work; later calls keep the existing wrapper and flag.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!injected) {
            // The cast needs this to be a TestQuestionFragment and the component to implement
            // TestQuestionComponent, or ClassCastException follows.
            injected = true;
            ((TestQuestionComponent) generatedComponent()).inject((TestQuestionFragment) this);
        }
    }
}
