/*
 * Holds a tab strip, a ViewPager2 and two RelativeLayouts under a root layout, plus a nested
 * binding for an included section; getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding4 implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final DualLayoutBinding contentBinding;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * firstLayout and secondLayout share a type and sit next to each other, so swapping them
     * compiles but binds the wrong view; every argument is stored as passed.
     */
    public TabPagerBinding4(RelativeLayout rootLayout, DualLayoutBinding contentBinding, RelativeLayout firstLayout, RelativeLayout secondLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.contentBinding = contentBinding;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
