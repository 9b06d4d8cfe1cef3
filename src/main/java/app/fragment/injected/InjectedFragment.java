/*
 * Base fragment that joins the Hilt graph on attach. It creates a FragmentComponentManager lazily
 * and builds one wrapped context that getContext, the layout inflater and the view-model factory
 * all use. The first onAttach, through either overload, builds the wrapper and then injects; the
 * injected flag stops any later call. The component is cast to InjectedFragmentInjector and the
 * fragment to StageChatFragment, so attaching any other fragment type throws ClassCastException.
 */
package app.fragment.injected;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;

public abstract class InjectedFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;

    @Override
    public Context getContext() {
        // A detached fragment yields null unless the stored hasHiltContext flag is true; in every
        // other case the Hilt wrapper is returned, created here if not yet built.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }

        ensureContextWrapper();

        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field with a second check inside the lock gives one manager per fragment
        // even under concurrent first calls.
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

        // Rejects re-attaching to a different activity than the one the existing wrapper was built
        // from, by throwing IllegalStateException.
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContextWrapper();

        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();

        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so view models obtained through this fragment can
        // be built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this cloned inflater get a context backed by the fragment's
        // component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    public final void ensureContextWrapper() {
        // Runs its body once; later calls keep the first wrapper and the hasHiltContext value
        // captured with it.
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag flips first, so an onAttach arriving through the other overload finds it
            // true and skips injection.
            injected = true;
            InjectedFragmentInjector injector = (InjectedFragmentInjector) generatedComponent();
            injector.injectFragment((StageChatFragment) this);
        }
    }

}
