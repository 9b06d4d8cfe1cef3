/*
 * Sets up each tab a TabLayoutMediator creates: it uses a custom tab layout, shows the title of
 * the category at the tab's position, and moves the activity's pager to that position when the
 * title equals defaultTab. The category list, the default title and the activity are captured at
 * construction and read for every tab.
 */
package app.tortera;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.tortera.SkvCourseCategoryDataModel;
import in.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity;

import app.binding.MainPagerBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui.base.BaseActivity;

import java.util.List;

public final class CourseTabSelector implements TabLayoutMediator.TabConfigurationStrategy {

    public final List categoryData;
    public final String defaultTab;
    public final TorteRaCourseListActivity activity;

    public CourseTabSelector(List categoryData, String defaultTab, TorteRaCourseListActivity activity) {
        this.categoryData = categoryData;
        this.defaultTab = defaultTab;
        this.activity = activity;
    }

    /**
     * Called by the mediator for each position, so categoryData must have an item at every tab
     * position or get throws. When several titles equal defaultTab, the last one configured
     * decides the pager page.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        List categoryData = this.categoryData;
        String defaultTab = this.defaultTab;
        BaseActivity baseActivity = this.activity;
        int flags = TorteRaCourseListActivity.FLAG_NONE;

        // These checks throw when a captured value or the tab is null, before any view is touched.
        Intrinsics.checkNotNullParameter(categoryData, "$categoryData");
        Intrinsics.checkNotNullParameter(defaultTab, "$defaultTab");
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setCustomView(R.layout.custom_skill_vertex_tab);
        View tabView = tab.getCustomView();
        // Throws if the custom layout did not produce a view.
        Intrinsics.checkNotNull(tabView);
        ((TextView) tabView.findViewById(R.id.tab_text)).setText(((SkvCourseCategoryDataModel) categoryData.get(position)).getTitle());
        // Open the pager on the tab whose title matches the requested default
        if (defaultTab.equals(((SkvCourseCategoryDataModel) categoryData.get(position)).getTitle())) {
            ((MainPagerBinding) baseActivity.getBinding()).pager.setCurrentItem(position);
        }
    }
}
