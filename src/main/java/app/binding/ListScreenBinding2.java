/*
 * Groups a list screen's root LinearLayout, its RecyclerView, its toolbar and the toolbar
 * include's own binding, and exposes the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WalletToolbarBinding toolbarInclude;

    /**
     * Each stored argument is kept unchanged. toolbarInclude is a binding rather than a view, so
     * callers reach the included views through it.
     */
    public ListScreenBinding2(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarInclude,
                              @NonNull LinearLayout include, @NonNull RecyclerView list,
                              @NonNull Toolbar toolbar, @NonNull WalletToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.list = list;
        this.toolbar = toolbar;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
