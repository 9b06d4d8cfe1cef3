/*
 * Triggers paging of a discussion post list as the user nears the end of a RecyclerView.
 * onScrolled finds the last visible position for the layout manager in use and tracks the item
 * count to tell when a requested page has arrived. Within five items of the end, it asks the
 * owning DiscussForumFragment's view model for more user posts or category posts, or fetches the
 * user's own posts. The loading flag allows one request at a time until the count grows, and reset
 * restores the starting state.
 */
package app.dialogs;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.discuss2.DiscussForumFragment;
import app.discuss2.DiscussForumFragment.PostsScrollListener;
import app.ui.base.BaseViewModel;
import in.quaralix.prep.ui.component.discuss.DiscussViewModel;

import java.util.HashMap;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * True while waiting for the item count to grow past lowestTotal; no page request fires while
     * it is set.
     */
    public boolean loading;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Item count seen when the last page arrived; a count below it means the list was cleared or
     * replaced.
     */
    public int lowestTotal;
    /**
     * Counts load triggers since the last reset or shrink.
     */
    public int previousTotal;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        previousTotal = 0;
        lowestTotal = 0;
        loading = true;
        layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItem;
        int totalItemCount = this.layoutManager.getItemCount();
        RecyclerView.LayoutManager currentLayoutManager = this.layoutManager;
        if (currentLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) currentLayoutManager;
            // Staggered grids report one last position per span, and the largest is taken; spans
            // at 17 and 19 give 19.
            int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
            int lastVisibleItem2 = 0;
            for (int i = 0; i < lastPositions.length; i++) {
                if (i == 0) {
                    lastVisibleItem2 = lastPositions[i];
                } else if (lastPositions[i] > lastVisibleItem2) {
                    lastVisibleItem2 = lastPositions[i];
                }
            }
            lastVisibleItem = lastVisibleItem2;
        } else if (currentLayoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) currentLayoutManager).findLastVisibleItemPosition();
        } else if (currentLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) currentLayoutManager).findLastVisibleItemPosition();
        } else {
            lastVisibleItem = 0;
        }
        // The list shrank, so counting restarts from the new size. An empty list also sets loading
        // again, so the first page is awaited.
        if (totalItemCount < this.lowestTotal) {
            this.previousTotal = 0;
            this.lowestTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // Growth past lowestTotal means the requested page arrived, which ends loading and records
        // the new size.
        if (this.loading && totalItemCount > this.lowestTotal) {
            this.loading = false;
            this.lowestTotal = totalItemCount;
        }
        // Fires within five items of the end. With 40 items, a last visible position of 35 gives
        // 40, which is not above 40, so nothing happens; 36 gives 41 and triggers.
        if (!this.loading && lastVisibleItem + 5 > totalItemCount) {
            this.previousTotal++;
            // Requires this listener to be a PostsScrollListener; the cast throws for any other
            // subclass.
            PostsScrollListener listener = (PostsScrollListener) this;
            Bundle bundle = listener.fragment.getArguments();
            // A postID argument means a single post is shown, so no page is requested, though
            // loading is still set below.
            if (bundle == null || bundle.getString("postID") == null) {
                DiscussForumFragment discuss = listener.fragment;
                // Only one request may be outstanding. pendingRefresh is set before the request,
                // and a scroll that finds it already set tells the adapter there is no more.
                if (!discuss.pendingRefresh) {
                    discuss.pendingRefresh = true;
                    discuss.shouldReplaceList = false;
                    discuss.pendingRequest = 1;
                    Bundle arguments = discuss.getArguments();
                    // An authorID argument pages that author's posts, starting after lastpostid.
                    if (arguments != null && arguments.getString("authorID") != null) {
                        HashMap<String, String> params = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("taskid", "loaduserposts"));
                        params.put("lastpostid", listener.fragment.nextPostId);
                        params.put("authorid", listener.fragment.getArguments().getString("authorID"));
                        DiscussForumFragment discuss2 = listener.fragment;
                        BaseViewModel viewModel = discuss2.viewModel;
                        if (viewModel != null) {
                            ((DiscussViewModel) viewModel).loadUserPosts(discuss2.apiUrl, params);
                        }
                    } else {
                        DiscussForumFragment discuss3 = listener.fragment;
                        int categoryId = discuss3.selectedCategoryId;
                        int sortIndex;
                        // Category paging runs only for a selected category (not -1) when
                        // filterIndex is 0 or sortIndex is 0 or 1. Otherwise, no category fetches
                        // the user's own posts, and any other case stops paging.
                        if (categoryId == -1 || !(discuss3.filterIndex == 0 || (sortIndex = discuss3.sortIndex) == 0 || sortIndex == 1)) {
                            if (categoryId == -1) {
                                discuss3.fetchSelfPosts(discuss3.nextPostId);
                            } else {
                                discuss3.postAdapter.setHasMore(false);
                            }
                        } else {
                            HashMap<String, String> params2 = new HashMap<>();
                            DiscussForumFragment discuss4 = listener.fragment;
                            int currentSort = discuss4.sortIndex;
                            // sortIndex -1 means no sort was chosen, so the filter key names the
                            // task instead.
                            if (currentSort == -1) {
                                params2.put("taskid", discuss4.filterKeys[discuss4.filterIndex]);
                            } else {
                                params2.put("taskid", discuss4.sortKeys[currentSort]);
                            }
                            params2.put("accesstime", listener.fragment.accessTime);
                            params2.put("offset", "" + listener.fragment.pageOffset);
                            params2.put("subcatid", "" + listener.fragment.selectedCategoryId);
                            params2.put("lastpostid", listener.fragment.nextPostId);
                            DiscussForumFragment discuss5 = listener.fragment;
                            BaseViewModel viewModel2 = discuss5.viewModel;
                            if (viewModel2 != null) {
                                ((DiscussViewModel) viewModel2).loadPosts(discuss5.apiUrl, params2);
                            }
                        }
                    }
                } else {
                    discuss.postAdapter.setHasMore(false);
                }
            }
            // Set even when nothing was requested, so further scrolling waits until the item count
            // grows.
            this.loading = true;
        }
    }

    /**
     * Restores the constructor's state so the next filled list is treated as the first page.
     */
    public void reset() {
        this.previousTotal = 0;
        this.lowestTotal = 0;
        this.loading = true;
    }
}
