/*
 * Toggles one overview block of a course description between its full and its short HTML. The
 * row's arrow image rotation holds the state, with 180 meaning expanded. Expanding reads the
 * block's data from the adapter's course model, loads it into the row's web view and sets the
 * label to "Read less". Collapsing loads shortdata, sets the read-more string, sets the rotation
 * to 360 and scrolls the row back to the top. The adapter's expanded flag is set on every click,
 * before the content is looked up.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.adapter.GridHolder;
import kotlin.jvm.internal.Intrinsics;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.edge.CourseBlockModel;
import in.quaralix.prep.data.dto.edge.CourseOverviewModel;
import in.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel;
import in.quaralix.prep.views.QuaraLixWebView;

import java.util.List;

// LiveCourseAdapter - toggle course description (expand/collapse + html swap)
public final class ExpandDescriptionClickListener implements View.OnClickListener {

    public final LiveCourseAdapter owner;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    /**
     * holder is expected to be the GridHolder bound for the same row as position, because position
     * indexes the overview blocks.
     */
    public ExpandDescriptionClickListener(LiveCourseAdapter owner, int position, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Toggles the overview block at position between data and shortdata. Each row's state is read
     * from its own arrow rotation; the adapter-wide expanded flag is still updated.
     */
    @Override
    public void onClick(View view) {
        LiveCourseAdapter adapter = this.owner;
        int i = this.position;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Any rotation other than exactly 180 counts as collapsed, so both the initial 0 and the
        // 360 set on collapse lead to the expand path.
        if (!(holder instanceof GridHolder) || ((GridHolder) holder).getBinding().image.getRotation() != 180.0f) {
            adapter.setExpanded(true);
            Object data = null;
            LiveCourseDescriptionModel courseModel = adapter.getCourseModel();
            // The course model, overview, block list and block may each be null. A null at any
            // level leaves data null, and the click then only updates the flag. blocks.get(i)
            // still needs i to be inside the list.
            CourseBlockModel overview = courseModel == null ? null : courseModel.getOverview();
            if (overview != null) {
                List<CourseOverviewModel> blocks = overview.getBlocks();
                if (blocks != null) {
                    CourseOverviewModel courseOverviewModel = blocks.get(i);
                    if (courseOverviewModel != null) {
                        data = courseOverviewModel.getData();
                    }
                }
            }
            if (data != null) {
                QuaraLixWebView quaraLixWebView = ((GridHolder) holder).getBinding().webView;
                Intrinsics.checkNotNullExpressionValue(quaraLixWebView, "holder.binding.owvOverview");
                // data is typed as Object and is turned into text with toString before it is
                // loaded.
                adapter.loadHtmlIntoWebView(quaraLixWebView, data.toString());
                ((GridHolder) holder).getBinding().subtitleText.setText("Read less");
                ((GridHolder) holder).getBinding().image.setRotation(180.0f);
                // The label and arrow change only after content is found, so a missing block keeps
                // the rotation and the next click tries to expand again.
                return;
            }
            return;
        }
        // The collapse path is taken only when the holder is a GridHolder whose arrow sits at
        // exactly 180.
        adapter.setExpanded(false);
        String webText = null;
        LiveCourseDescriptionModel courseModel2 = adapter.getCourseModel();
        CourseBlockModel overview2 = courseModel2 == null ? null : courseModel2.getOverview();
        if (overview2 != null) {
            List<CourseOverviewModel> blocks2 = overview2.getBlocks();
            if (blocks2 != null) {
                CourseOverviewModel courseOverviewModel2 = blocks2.get(i);
                if (courseOverviewModel2 != null) {
                    webText = courseOverviewModel2.getShortdata();
                }
            }
        }
        if (webText != null) {
            QuaraLixWebView quaraLixWebView2 = ((GridHolder) holder).getBinding().webView;
            Intrinsics.checkNotNullExpressionValue(quaraLixWebView2, "holder.binding.owvOverview");
            // After shortdata loads, the label, arrow and scroll are reset. scrollTo(0, 0) brings
            // the now shorter text back to its top.
            adapter.loadHtmlIntoWebView(quaraLixWebView2, webText);
            ((GridHolder) holder).getBinding().subtitleText.setText(adapter.getContext().getResources().getString(R.string.read_more));
            ((GridHolder) holder).getBinding().image.setRotation(360.0f);
            ((GridHolder) holder).getBinding().scrollRoot.scrollTo(0, 0);
        }
    }
}
