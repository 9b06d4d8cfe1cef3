package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBinding;

public final class MainTabsBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView appLogo;

    @NonNull
    public final DualLayoutBinding layoutTab;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    @NonNull
    public final RelativeLayout toolbarContainer;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final TabLayout walletTab;

    @NonNull
    public final Toolbar walletToolbar;

    @NonNull
    public final RelativeLayout walletToolbarCover;

    @NonNull
    public final ViewPager2 walletViewpager;

    /**
     * Arguments are positional and six share the RelativeLayout type, so swapping them compiles
     * but binds the wrong view. relativeLayout is the root, relativeLayout3 becomes thirdLayout,
     * relativeLayout5 walletToolbarCover and relativeLayout6 toolbarContainer.
     */
    public MainTabsBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull DualLayoutBinding dualLayoutBinding, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull AppCompatTextView appCompatTextView, @NonNull ViewPager2 viewPager2) {
        this.rootLayout = relativeLayout;
        this.appLogo = appCompatImageView;
        // layoutTab holds a nested binding object, not a view.
        this.layoutTab = dualLayoutBinding;
        this.thirdLayout = relativeLayout3;
        this.walletToolbarCover = relativeLayout5;
        this.toolbarContainer = relativeLayout6;
        this.walletTab = tabLayout;
        this.walletToolbar = toolbar;
        this.toolbarTitle = appCompatTextView;
        this.walletViewpager = viewPager2;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
