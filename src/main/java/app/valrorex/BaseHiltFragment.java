/*
 * Gives a view-binding fragment Hilt field injection. On attach it wraps the fragment's context
 * with FragmentComponentManager, lazily creates one component manager, and injects members once
 * through FragmentInjector. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * return the wrapped context, a cloned inflater and Hilt's view-model factory instead of the plain
 * ones. State shared across these calls is hiltContext, hasHiltContext, injected and
 * componentManager. Both onAttach overloads call super, build the wrapper, then inject.
 */
package app.valrorex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ComponentSupplier;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ComponentSupplier {

    /**
     * Volatile so that a thread skipping the lock in component() never sees a partly constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object used only in component(), so that just one FragmentComponentManager is ever
     * created for this fragment.
     */
    public final Object componentLock = new Object();

    /**
     * Flipped before inject is called, which makes injectMembers a no-op on every later attach.
     */
    public boolean injected = false;

    public ContextWrapper hiltContext;

    /**
     * Taken from FragmentGetContextFix when the wrapper is built; while true, getContext keeps
     * returning the wrapper after the base context goes null.
     */
    public boolean hasHiltContext;

    /**
     * The wrapper is built only once. Later calls keep the first context even if super.getContext()
     * changes.
     */
    private void ensureContextWrapper() {
        if (hiltContext == null) {
            Context context = super.getContext();
            hiltContext = FragmentComponentManager.createContextWrapper(context, this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Returns null only while super.getContext() is null and no Hilt context has been seen. Once
        // hasHiltContext is true, the wrapper is returned even without a base context.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return hiltContext;
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // A repeat attach passes only when FragmentComponentManager.findActivity of the existing wrapper is this same activity.
        // Otherwise the check fails with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the inflater is made on each call, and the cloned inflater hands
        // that wrapper to the views it inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives super's factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object component() {
        // The first check avoids locking once the manager is set; the second, inside the lock,
        // keeps two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectMembers() {
        // Injects once only. The cast requires this instance to be a CoursesFragment, and the
        // component must implement FragmentInjector.
        if (!injected) {
            injected = true;
            ((FragmentInjector) component()).inject((CoursesFragment) this);
        }
    }
}
