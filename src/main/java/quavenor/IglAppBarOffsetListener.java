package quavenor;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.data.dto.quavenor.IglModel;
import in.quaralix.prep.data.dto.quavenor.IglOverviewModel;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;

import databinding.ActivityEdgeNewBinding;

import app.ui.base.BaseActivity;

import wn.s_2;
import wn.u_2;

/**
 * scrollRange and isShow are shared holders, so their values persist across offset callbacks.
 */
public final class IglAppBarOffsetListener implements AppBarLayout.f_2 {
    public final u_2 scrollRange;
    public final QuaveNorActivity activity;
    public final IglModel iglData;
    public final s_2 isShow;

    public IglAppBarOffsetListener(u_2 scrollRange, QuaveNorActivity activity, IglModel iglData, s_2 isShow) {
        this.scrollRange = scrollRange;
        this.activity = activity;
        this.iglData = iglData;
        this.isShow = isShow;
    }

    // Shows the title in the toolbar only while the app bar is fully collapsed.
    @Override
    public final void a(AppBarLayout layout, int offset) {
        u_2 scrollRange = this.scrollRange;
        BaseActivity activity = this.activity;
        IglModel iglData = this.iglData;
        s_2 isShow = this.isShow;
        // -1 means not yet read. The range is taken from the layout once, then reused.
        if (scrollRange.y == -1) {
            scrollRange.y = layout.getTotalScrollRange();
        }
        // The offset runs from 0 when expanded to minus the range when collapsed. For example,
        // with a range of 240 this matches only at offset -240.
        if (scrollRange.y + offset == 0) {
            TextView view = ((ActivityEdgeNewBinding) activity.getBinding()).toolbarTitle;
            IglOverviewModel overview = iglData.getOverview();
            view.setText(overview != null ? overview.getTitle() : null);
            // Records that the title is shown, so leaving the collapsed state blanks it only once.
            isShow.y = true;
        } else if (isShow.y) {
            ((ActivityEdgeNewBinding) activity.getBinding()).toolbarTitle.setText(" ");
            isShow.y = false;
        }
    }
}
