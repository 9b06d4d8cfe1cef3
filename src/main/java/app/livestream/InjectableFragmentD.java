/*
 * Hilt base for NativeNotesFragment. At attach it wraps the host context, then injects the
 * fragment a single time through its component. getContext, the layout inflater and the default
 * view model factory are routed through Hilt, so views and view models made by the fragment draw
 * on the same component, created lazily by a FragmentComponentManager.
 */
package app.livestream;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ComponentSupplier;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragmentD<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding,ViewModel> implements ComponentSupplier {
    /**
     * Built no more than once by component() inside the lock; volatile so readers on other threads
     * see it complete.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * One attach can run both onAttach overloads, so this flag lets injection happen only once.
     */
    public boolean injected = false;
    public boolean usesHiltContext;
    public ContextWrapper contextWrapper;

    @Override
    public Context getContext() {
        // Example: once detached, usesHiltContext false returns null, while true still returns the
        // wrapper from the last attach.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object component() {
        if (componentManager == null) {
            synchronized (lock) {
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
        // The first attach passes because there is no wrapper yet; attaching again to a different
        // activity fails with this message.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times "
                        + "with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the view models it knows and otherwise falls back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            // Written only when the wrapper is made, so getContext keeps one behaviour for this
            // instance.
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            // Inject the fragment using the injector interface
            FragmentInjectorD injector = (FragmentInjectorD) component();
            // The cast requires the concrete class to be NativeNotesFragment.
            injector.injectFragmentD((NativeNotesFragment) this);
        }
    }
}
