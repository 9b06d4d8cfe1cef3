/*
 * Holds a list screen's root, a progress bar, a recycler list and a message text view, all
 * supplied by the caller; nothing is looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Progress list binding.
 */
public final class ProgressListBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView messageText;

    /**
     * textView2 becomes messageText; the other arguments keep their names, and none is checked for
     * null.
     */
    public ProgressListBinding(
        RelativeLayout rootView,
        ProgressBar progressBar,
        RecyclerView recyclerView,
        TextView textView2
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.messageText = textView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
