/*
 * Holds the six views of one feed row that shows a strip of videos. The views arrive already
 * found, so the class does no lookup of its own. getRoot hands the RelativeLayout root to the
 * ViewBinding contract, which lets whoever holds the binding attach or reuse the row as a single
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the home "ytstrip" row (recycler_parent_feed_youtube_strip): the top margin, the strip
 * holder, its video list, the "see all" text and the title.
 */
public final class YoutubeStripBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final View container;
    @NonNull public final RelativeLayout stripParent;
    @NonNull public final RecyclerView recycler;
    @NonNull public final AppCompatTextView divider;
    @NonNull public final AppCompatTextView titleText;

    /**
     * Each argument is stored exactly as given. Nothing here checks that the views are children of
     * root, so the caller must pass views taken from the same inflated row.
     */
    public YoutubeStripBinding(@NonNull RelativeLayout root, @NonNull View container, @NonNull RelativeLayout stripParent,
                               @NonNull RecyclerView recycler, @NonNull AppCompatTextView divider, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.container = container;
        this.stripParent = stripParent;
        this.recycler = recycler;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same root instance on every call, so the row and this binding stay paired for as
        // long as the binding lives.
        return root;
    }
}
