/*
 * Holds a screen's root, its toolbar and tab layout, and a nested SlidePanelBinding for its
 * content, all supplied by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Toolbar screen layout binding.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final SlidePanelBinding contentBinding;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    /**
     * appBar and contentHost are accepted and dropped; the nested contentBinding is stored as
     * given rather than built from rootView here.
     */
    public ToolbarLayoutBinding(
        RelativeLayout rootView,
        AppBarLayout appBar,
        RelativeLayout contentHost,
        SlidePanelBinding contentBinding,
        TabLayout tabLayout,
        Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
