/*
 * Fragment base that wraps the fragment's context so dependency lookups resolve through the
 * fragment, and injects it as a SolutionFragment on attach. Both onAttach variants build the
 * context wrapper first and then call injectFragment, which casts the generated component to
 * FragmentInjector. getContext and onGetLayoutInflater return wrapped contexts, so views inflated
 * by the fragment reach the same component. The component manager is created once, under
 * componentLock.
 */
package app.solution;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class SolutionBaseFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements GeneratedComponentManager<Object> {

    /**
     * Built on the first attach and reused for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    /**
     * True when Hilt's getContext fix is disabled. In that case getContext keeps returning the
     * wrapper even after the fragment loses its platform context.
     */
    public boolean hiltContextValid;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectFragment so the two onAttach paths, or repeated attaches, inject only once.
     */
    public boolean injected = false;


    @Override
    public Context getContext() {
        // While unattached this returns null, unless an earlier attach found the getContext fix
        // disabled.
        if (super.getContext() == null && !hiltContextValid) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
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
        ContextWrapper wrapper = contextWrapper;
        // A second attach must find the same activity behind the existing wrapper; otherwise this
        // throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        // The wrapper must exist before injection, because injection is keyed to this attach.
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context tied to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper. Later attaches reuse it, which is why onAttach
        // compares activities.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hiltContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        if (!injected) {
            // The flag is set before the cast, so a ClassCastException from a subclass other than
            // SolutionFragment still blocks retries.
            injected = true;

            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectQuestionFragment(((SolutionFragment) this));
        }
    }

}
