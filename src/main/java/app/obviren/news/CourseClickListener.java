/*
 * Routes a list click to one of two handlers chosen by type, each using the adapter, position and
 * extra argument fixed at construction. Type 0 selects the position in a DateStripAdapter and
 * reports it, with the Date argument and TRUE, to onDateClick. Any other type finds the overview
 * block at that position in a LiveCourseAdapter's course model; if the block names a file, it
 * sends the String argument and that filename to onItemAction as LiveClassData.
 */
package app.obviren.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.data.dto.edge.CourseBlockModel;
import in.quaralix.prep.data.dto.edge.CourseOverviewModel;
import in.quaralix.prep.data.eventbus.LiveClassData;

import app.adapter.LiveCourseAdapter;

import java.util.Date;
import java.util.List;

public final class CourseClickListener implements View.OnClickListener {

    public final int type;
    public final Object adapter;
    public final int position;
    public final Object argument;

    public CourseClickListener(RecyclerView.Adapter adapter, int position, Object argument, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DateStripAdapter dateStripAdapter = (DateStripAdapter) this.adapter;
                int clickedPosition = this.position;
                Date date = (Date) this.argument;
                // The selection is stored before the callback runs, so the adapter already reports
                // the new position while the callback executes.
                dateStripAdapter.setSelectedPosition(clickedPosition);
                dateStripAdapter.getOnDateClick().invoke(Integer.valueOf(clickedPosition), date, Boolean.TRUE);
                return;
            default:
                LiveCourseAdapter liveCourseAdapter = (LiveCourseAdapter) this.adapter;
                int blockIndex = this.position;
                String downloadUrl = (String) this.argument;
                CourseBlockModel overview = liveCourseAdapter.getCourseModel().getOverview();
                // A null overview, block list, block or filename each ends the click without
                // calling onItemAction.
                List<CourseOverviewModel> blocks = overview != null ? overview.getBlocks() : null;
                if (blocks != null) {
                    CourseOverviewModel courseOverviewModel = blocks.get(blockIndex);
                    if (courseOverviewModel != null) {
                        String filename = courseOverviewModel.getFilename();
                        if (filename != null) {
                            liveCourseAdapter.getOnItemAction().invoke(new LiveClassData(downloadUrl, filename));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
