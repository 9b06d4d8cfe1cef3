package analytics.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltListFragment<B extends z1.a_2, V extends BaseViewModel> extends BaseFragment<B, V> implements mg.b_2 {
  public ContextWrapper contextWrapper;

  public boolean contextInjected;

  public volatile dagger.hilt.android.internal.managers.f_2 fragmentComponentManager;

  public final java.lang.Object componentLock;

  public boolean injected;

  {
    componentLock = new Object();
    injected = false;
  }

  public HiltListFragment() {
  }

  @java.lang.Override
  public Context D() {
    // Returns null only when there is no base context and none was injected; otherwise it always
    // returns the wrapper, creating it if needed.
    if (super.D() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @java.lang.Override
  public final java.lang.Object S() {
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new dagger.hilt.android.internal.managers.f_2(this);
        }
      }
    }
    return fragmentComponentManager.S();
  }

  @java.lang.Override
  public void d0(Activity activity) {
    d0_3 = true;
    ContextWrapper wrapper = contextWrapper;
    // The first attach passes because the wrapper is still null. Reattaching to a different
    // activity fails this check.
    ea.a_2.c(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both attach paths call this; the injected flag makes the second call a no-op.
    injectIfNeeded();
  }

  @java.lang.Override
  public void f0(Context context) {
    super.f0(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @java.lang.Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return jg.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @java.lang.Override
  public LayoutInflater o0(Bundle savedInstanceState) {
    final LayoutInflater result = super.o0(savedInstanceState);
    // The inflater is cloned with the fragment's wrapper so inflated views get the fragment-scoped
    // context.
    return result.cloneInContext(new ViewComponentManager$FragmentContextWrapper(result, this));
  }

  public final void ensureContextWrapper() {
    // The wrapper is built only once, and contextInjected is taken from the base context at that
    // moment.
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.D(), this);
      contextInjected = hg.a_2.a(super.D());
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The cast requires this instance to be a ProgressTrackerFragment; any other subclass throws
      // ClassCastException here.
      injected = true;
      ((ListFragmentComponent) S()).injectListFragment((ProgressTrackerFragment) this);
    }
  }
}
