/*
 * Fragment base that wires ProgressTrackerFragment into its per-fragment component. Attaching
 * builds a context wrapper once, then injects through ListFragmentComponent on the first attach
 * only; the component manager is created lazily under double-checked locking. getContext, the
 * layout inflater and the ViewModel factory return the wrapped context or the component-backed
 * factory, so inflated views and view models go through the same component.
 */
package analytics.fragments;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltListFragment<B extends androidx.viewbinding.ViewBinding, V extends BaseViewModel> extends BaseFragment<B, V> implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach or getContext call, then reused for the fragment's whole life.
   */
  public ContextWrapper contextWrapper;

  /**
   * Mirrors FragmentGetContextFix when the wrapper is built; when true, getContext keeps returning
   * the wrapper even once the base context is null.
   */
  public boolean contextInjected;

  /**
   * Volatile, so the unlocked first check in generatedComponent reads a fully built manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final java.lang.Object componentLock;

  public boolean injected;

  {
    componentLock = new Object();
    injected = false;
  }

  public HiltListFragment() {
  }

  @java.lang.Override
  public Context getContext() {
    // No attached context and the flag false gives null; every other case returns the single
    // stored wrapper.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @java.lang.Override
  public final java.lang.Object generatedComponent() {
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager.generatedComponent();
  }

  @java.lang.Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper must belong to this activity; a fragment reattached to a new activity
    // fails here because nothing is rebuilt.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @java.lang.Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @java.lang.Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @java.lang.Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a wrapped context so views inflated for this fragment can reach
    // its component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Reads super.getContext because calling this class's getContext would re-enter this method
      // while the wrapper is still null.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Marked before injecting so later attach calls skip; the cast requires the subclass to be
      // ProgressTrackerFragment, any other throws ClassCastException.
      injected = true;
      ((ListFragmentComponent) generatedComponent()).injectListFragment((ProgressTrackerFragment) this);
    }
  }
}
