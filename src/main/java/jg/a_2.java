package jg;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.j0_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Decompiled name of Hilt's DefaultViewModelFactories: a = getActivityFactory, b = getFragmentFactory. */
public final class a_2 {
    private a_2() {
    }

    public static j0_2.b_2 a(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return j0_2.b_2.of(DefaultViewModelFactories.getActivityFactory(activity, delegate));
    }

    public static j0_2.b_2 b(Fragment fragment, ViewModelProvider.Factory delegate) {
        return j0_2.b_2.of(DefaultViewModelFactories.getFragmentFactory(fragment, delegate));
    }
}
