/*
 * Base fragment that injects a MockTestFragment subclass through a Hilt component. Each onAttach
 * ensures the single ContextWrapper exists and calls inject, which reaches
 * TopicComponent.injectTopicFragment only the first time. getContext, layout inflation and default
 * view models all go through Hilt's FragmentComponentManager and DefaultViewModelFactories. The
 * manager behind component() is created lazily under componentLock.
 */
package app.mock.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import app.di.hilt.ComponentSupplier;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class TopicComponentFragment<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel> implements ComponentSupplier {
    public ContextWrapper contextWrapper;

    public boolean contextAttached;

    /**
     * volatile makes the double-checked creation in component() publish the manager to other
     * threads correctly.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Never reset, so re-attaching the same instance does not inject again.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        // No base context and no fix flag means null. In every other case the wrapper is created
        // if needed and returned.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final Object component() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Attaching again to another activity is refused by checkState. The wrapper's activity
        // must match the activity that is attaching now.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        // Runs after onAttach(Activity) when both fire, and the injected flag makes this second
        // inject call a no-op.
        this.inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a Hilt wrapper gives inflated views a context bound to this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once with the wrapper, from the same base context, and read by getContext.
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag flips first, so a throwing injection is not repeated. The cast requires the
            // subclass to be MockTestFragment.
            this.injected = true;
            ((TopicComponent) this.component()).injectTopicFragment(((MockTestFragment) this));
        }
    }
}
