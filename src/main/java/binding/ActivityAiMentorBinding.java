/*
 * Holds typed references to the views of the activity_ai_mentor layout, so the screen needs no
 * lookups of its own. inflate is the one factory: it inflates the layout with no parent, casts the
 * root to RelativeLayout and finds each view by id, pairing the offline container with its retry
 * button in a NoInternetView. getRoot hands that root to the caller, which attaches it itself, for
 * example as its content view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_ai_mentor: the toolbar, the mentoring tabs over their pager, the loader and
 * the offline layer with its retry button.
 */
public final class ActivityAiMentorBinding implements ViewBinding {

    /** The offline layer: its container and the retry button. */
    public static final class NoInternetView {
        public final LinearLayout container;
        public final Button retryButton;

        public NoInternetView(LinearLayout container, Button retryButton) {
            this.container = container;
            this.retryButton = retryButton;
        }
    }

    public final RelativeLayout rootView;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ProgressBar progressBar;
    public final NoInternetView noInternetView;

    public ActivityAiMentorBinding(RelativeLayout rootView, Toolbar toolbar, TabLayout tabLayout, ViewPager2 viewPager,
            ProgressBar progressBar, NoInternetView noInternetView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        this.noInternetView = noInternetView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAiMentorBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied here.
        View root = inflater.inflate(R.layout.activity_ai_mentor, null, false);
        // findViewById returns null for an id the layout lacks, and the field keeps that null
        // instead of failing here; a root that is not a RelativeLayout throws ClassCastException.
        return new ActivityAiMentorBinding((RelativeLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tab_layout), root.findViewById(R.id.view_pager),
                root.findViewById(R.id.progress_bar),
                new NoInternetView(root.findViewById(R.id.no_internet_layout), root.findViewById(R.id.btn_retry)));
    }
}
