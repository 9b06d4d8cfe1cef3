/*
 * Builds and holds the mock-summary screen's views. inflate creates the layout and finds each view
 * by id, the constructor keeps them in final fields, and getRoot returns the root for the screen
 * to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_mocksummary: the toolbar, the summary tabs over their pager, and the
 * analysis and share buttons.
 */
public final class ActivityMocksummaryBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final Toolbar toolbar;
    public final TabLayout summaryTabs;
    public final ViewPager pagerView;
    public final Button btnAnalysis;
    public final Button btnShare;

    public ActivityMocksummaryBinding(RelativeLayout rootView, Toolbar toolbar, TabLayout summaryTabs, ViewPager pagerView,
            Button btnAnalysis, Button btnShare) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.summaryTabs = summaryTabs;
        this.pagerView = pagerView;
        this.btnAnalysis = btnAnalysis;
        this.btnShare = btnShare;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with no parent and is not attached, so the caller must set or add the
     * root itself. The cast throws ClassCastException if the layout's top view is not a
     * RelativeLayout. An id missing from the layout leaves its field null.
     */
    public static ActivityMocksummaryBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_mocksummary, null, false);
        return new ActivityMocksummaryBinding((RelativeLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.summary_tabs), root.findViewById(R.id.pager_view),
                root.findViewById(R.id.btn_analysis), root.findViewById(R.id.btn_share));
    }
}
