/*
 * Holds the views of the today's-classes screen. inflate creates the layout and passes its root to
 * the private constructor, which finds the toolbar, title, list, progress bar and empty text by
 * id. getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding of activity_edge_today_classes: the toolbar title, today's classes, a loader and the empty text. */
public final class TodayClassListBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView emptyText;

    /**
     * Private, so inflate is the only way to build one and every field comes from the same
     * inflated tree. Each lookup searches the whole tree; an absent id leaves that field null.
     */
    private TodayClassListBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.titleText = root.findViewById(R.id.toolbar_title);
        this.recyclerView = root.findViewById(R.id.rv_today_classes);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.emptyText = root.findViewById(R.id.tv_no_classes);
    }

    public static TodayClassListBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the activity sets the root as its content itself. The cast
        // throws ClassCastException unless the layout's root is a LinearLayout.
        return new TodayClassListBinding((LinearLayout) inflater.inflate(R.layout.activity_edge_today_classes, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
