/*
 * Base fragment that gives its subclass a fragment-bound context wrapper, a lazily created
 * component manager and a single injection on attach. Either onAttach overload builds the wrapper
 * and then calls inject(), and the injected flag keeps a repeat call from injecting again.
 * getContext() returns that wrapper, and layout inflaters are cloned onto a wrapper, so views the
 * fragment inflates see a fragment-bound context.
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

public abstract class BaseHiltFragment<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ComponentSupplier {

  public ContextWrapper contextWrapper;
  public boolean hasBaseContext;

  @Override
  public Context getContext() {
    // Returns null when there is no host context, unless the wrapper was built with the fix flag
    // disabled. In that case the wrapper keeps being returned after detachment.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  private void initContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded once, from the first base context, and read by getContext() afterwards.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Volatile so a thread that skips the lock in component() sees a fully built manager.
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
    // A wrapper from an earlier attach must resolve to the same activity; attaching to another
    // activity throws IllegalStateException.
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
    // AndroidX's onAttach(Context) also calls onAttach(Activity) when an activity hosts the
    // fragment, so inject() runs twice and the second call is stopped by the injected flag.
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
      final FragmentInjector injector = (FragmentInjector) component();
      // Throws ClassCastException unless the concrete fragment is a CurrentAffairsBaseFragment and
      // the component implements FragmentInjector.
      injector.injectFragment((CurrentAffairsBaseFragment) this);
    }
  }

}
