/*
 * Binds a screen built around a ViewPager2 with a CircleIndicator3, skip and next buttons and an
 * overlay view. All of these sit under a RelativeLayout root, which getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

public final class PagerLayoutBinding implements ViewBinding {

    public final Button skipButton;
    public final ViewPager2 viewPager;
    public final View overlay;
    public final RelativeLayout root;
    public final Button nextButton;
    public final CircleIndicator3 pageIndicator;

    /**
     * The contents layout is accepted but not kept, and the other six arguments are stored as
     * given.
     */
    public PagerLayoutBinding(
            RelativeLayout root,
            View overlay,
            RelativeLayout contents,
            Button skipButton,
            Button nextButton,
            CircleIndicator3 pageIndicator,
            ViewPager2 viewPager
    ) {
        this.root = root;
        this.overlay = overlay;
        this.skipButton = skipButton;
        this.nextButton = nextButton;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
