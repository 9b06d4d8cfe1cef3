package flashcards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ComponentSupplier;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends app.ui.base.BaseFragment<VBinding, ViewModel> implements ComponentSupplier {
    // 1. Context we created
    public ContextWrapper contextWrapper;
    // 2. Whether inject() has been called for this Fragment
    public boolean injected = false;

    // 3. Whether the context is ready
    public boolean contextReady;

    // 4. Lock for object creation
    public final Object componentLock = new Object();

    // 5. Lazily created component manager
    public volatile FragmentComponentManager componentManager;

    /**
     * Builds the wrapper once. contextReady is fixed from the context seen at that moment and is
     * not updated afterwards.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // No context yet: return null instead of creating the wrapper
        if (super.getContext() == null && !contextReady) {
            // Once contextReady is true, the existing wrapper is returned even after super.getContext()
            // becomes null.
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    // 12. Get the cached component
    @Override
    final public Object component() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, so only one manager is created.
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
    // 7. Wrap the context, then inject dependencies
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The first attach has no wrapper yet, so it passes. A later attach to a different
        // activity fails here.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // inject() is guarded, so reaching it from both d0 and f0 still injects only once.
        inject();
    }
    @Override
    // 8. Wrap the context, then inject dependencies
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    // 13. Get the ViewModel factory
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    // 9. Inflater of the superclass, cloned into a wrapped context
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a fresh clone, so views inflated through it get a context tied to this
        // fragment.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // 10. Perform dependency injection on this class
    public void inject() {
        if (!injected) {
            // 11. Only allow inject() to be called once.
            injected = true;
            ((FragmentInjector) component()).inject((FlashCardsBaseFragment) this);
        }
    }
}
