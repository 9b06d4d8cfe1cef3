/*
 * Holds the views of a pull-to-refresh list screen under a CoordinatorLayout root; the constructor
 * takes a large set of views and keeps a renamed subset in public final fields, and getRoot
 * returns the coordinator.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RefreshListBinding2 implements ViewBinding {
    public final CoordinatorLayout coordinatorRoot;
    public final FloatingActionButton fab;
    public final RelativeLayout headerLayout;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final TableRow tableRow;
    public final TextView statusText;
    public final TextView countText;
    public final TextView totalText;
    public final TextView labelText;
    public final RelativeLayout filterLayout;
    public final RelativeLayout sortLayout;
    public final TableLayout tableLayout;
    public final View divider;
    public final LinearLayout bottomLayout;
    public final LinearLayout footerLayout;
    public final DualLayoutBinding contentBinding;
    public final RelativeLayout messageLayout;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Many fields take a different name than their argument, so the mapping must be read from the
     * assignments: fab comes from mainFab, headerLayout from contentLayout, emptyLayout from
     * sideLayout, loadingLayout from topLayout, statusText from titleText and countText from
     * detailText. The app bar, the three icon images, the overlay icon and the two extra floating
     * buttons are accepted but not stored.
     */
    public RefreshListBinding2(CoordinatorLayout coordinatorRoot, AppBarLayout appBar, FloatingActionButton mainFab, RelativeLayout contentLayout, RelativeLayout sideLayout, RelativeLayout topLayout, RecyclerView recyclerView, TableRow tableRow, TextView titleText, TextView detailText, TextView label1, ImageView iconLeft, ImageView iconRight, ImageView iconBg, TextView label2, RelativeLayout mainLayout, RelativeLayout footerLayout, TableLayout tableLayout, FloatingActionButton fabSecondary, FloatingActionButton fabPrimary, View separator, LinearLayout footerContainer, LinearLayout actionLayout, DualLayoutBinding contentBinding, RelativeLayout overlayLayout, ImageView overlayIcon, SwipeRefreshLayout swipeRefresh) {
        this.coordinatorRoot = coordinatorRoot;
        this.fab = mainFab;
        this.headerLayout = contentLayout;
        this.emptyLayout = sideLayout;
        this.loadingLayout = topLayout;
        this.recyclerView = recyclerView;
        this.tableRow = tableRow;
        this.statusText = titleText;
        this.countText = detailText;
        // totalText and labelText come from label1 and label2.
        this.totalText = label1;
        this.labelText = label2;
        // filterLayout, sortLayout, bottomLayout and footerLayout come from mainLayout,
        // footerLayout, footerContainer and actionLayout, so the field footerLayout does not hold
        // the argument of that name.
        this.filterLayout = mainLayout;
        this.sortLayout = footerLayout;
        this.tableLayout = tableLayout;
        // divider, messageLayout and refreshLayout come from separator, overlayLayout and
        // swipeRefresh.
        this.divider = separator;
        this.bottomLayout = footerContainer;
        this.footerLayout = actionLayout;
        this.contentBinding = contentBinding;
        this.messageLayout = overlayLayout;
        this.refreshLayout = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return coordinatorRoot;
    }
}
