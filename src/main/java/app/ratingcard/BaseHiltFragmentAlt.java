/*
 * Base fragment for RatingCardFragment that wraps its context in a fragment-bound wrapper, creates
 * its component manager lazily and injects itself once during attach. Both onAttach overloads
 * build the wrapper before calling inject(), and the injected flag turns each call after the first
 * into a no-op. getContext() and the cloned layout inflaters both rely on a wrapper tied to this
 * fragment.
 */
package app.ratingcard;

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

public abstract class BaseHiltFragmentAlt<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ComponentSupplier {

  public ContextWrapper contextWrapper;
  public boolean hasBaseContext;

  @Override
  public Context getContext() {
    // Null comes back only when there is no host context and the fix flag read at wrapper creation
    // was false; otherwise the wrapper is created if needed and returned.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  private void initContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the first base context only, since this block runs once per wrapper.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Volatile so threads that skip the lock in component() see the manager fully constructed.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /* Guards the lazy creation of the componentManager. */
  public final Object componentLock = new Object();

  /** Returns the generated component used to inject this fragment's pieces. */
  @Override
  public final Object component() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a repeated attach the existing wrapper's activity must match the new one, or
    // IllegalStateException ends the attach.
    Preconditions.checkState(
            contextWrapper == null
                    || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // super.onAttach(context) already routes through onAttach(Activity) when an activity hosts the
    // fragment, so this inject() normally finds injected already set.
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // clone on new wrapper bound to this fragment
    return superLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }


  public void inject() {
    if (!injected) {
      injected = true;
      final ActivityFragmentInjector injector = (ActivityFragmentInjector) component();
      // Both casts throw ClassCastException unless the subclass is a RatingCardFragment and the
      // component implements ActivityFragmentInjector.
      injector.injectActivity((RatingCardFragment) this);
    }
  }

}
