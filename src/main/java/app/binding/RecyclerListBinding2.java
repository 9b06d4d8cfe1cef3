/*
 * Pairs a RelativeLayout with the RecyclerView it contains; getRoot returns the layout, and both
 * references are kept exactly as given, null included.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerListBinding2(RelativeLayout rootLayout, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
