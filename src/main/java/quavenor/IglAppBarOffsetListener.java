/*
 * Toggles the QuaveNorActivity toolbar title as the app bar scrolls. The caller's scrollRange and
 * isShow refs serve as state that persists across offset callbacks.
 */
package quavenor;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.data.dto.quavenor.IglModel;
import in.quaralix.prep.data.dto.quavenor.IglOverviewModel;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;

import in.quaralix.prep.databinding.ActivityQuaveNorBinding;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Ref;

public final class IglAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final Ref.IntRef scrollRange;
    public final QuaveNorActivity activity;
    public final IglModel iglData;
    public final Ref.BooleanRef isShow;

    public IglAppBarOffsetListener(Ref.IntRef scrollRange, QuaveNorActivity activity, IglModel iglData, Ref.BooleanRef isShow) {
        this.scrollRange = scrollRange;
        this.activity = activity;
        this.iglData = iglData;
        this.isShow = isShow;
    }

    // Shows the title in the toolbar only while the app bar is fully collapsed.
    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        Ref.IntRef scrollRange = this.scrollRange;
        BaseActivity activity = this.activity;
        IglModel iglData = this.iglData;
        Ref.BooleanRef isShow = this.isShow;
        // A value of -1 marks the range as not yet measured. The range is read from the layout on
        // the first callback and reused after that.
        if (scrollRange.element == -1) {
            scrollRange.element = layout.getTotalScrollRange();
        }
        // Offsets run from 0 when expanded to minus the total range when collapsed, so with a
        // range of 300, an offset of -300 sums to 0.
        if (scrollRange.element + offset == 0) {
            TextView view = ((ActivityQuaveNorBinding) activity.getBinding()).toolbarTitle;
            IglOverviewModel overview = iglData.getOverview();
            // A missing overview sets the title text to null.
            view.setText(overview != null ? overview.getTitle() : null);
            isShow.element = true;
        } else if (isShow.element) {
            ((ActivityQuaveNorBinding) activity.getBinding()).toolbarTitle.setText(" ");
            // isShow makes the title clear happen once per collapse, not on every offset while the
            // bar is partly expanded.
            isShow.element = false;
        }
    }
}
