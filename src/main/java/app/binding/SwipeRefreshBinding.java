package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a SwipeRefreshLayout. refreshLayout is passed separately, and getRoot
 * returns only root.
 */
public final class SwipeRefreshBinding implements ViewBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout root;

    public SwipeRefreshBinding(
            SwipeRefreshLayout root,
            RecyclerView recycleHomeData,
            SwipeRefreshLayout refreshLayout
    ) {
        this.root = root;
        // The recycleHomeData argument is stored as recyclerView.
        this.recyclerView = recycleHomeData;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
