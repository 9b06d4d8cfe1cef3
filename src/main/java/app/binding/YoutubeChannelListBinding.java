/*
 * Holds the channel screen's views: the channel name, a TabLayout of playlists, a progress bar and
 * a ViewPager2. inflate creates the layout and finds each child by id, then passes them to the
 * constructor. getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;

/** Binds activity_youtube_channel_list: the channel's name, the playlist tabs, the progress and the pager. */
public final class YoutubeChannelListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView channelName;
    public final TabLayout tabs;
    public final ProgressBar progressBar;
    public final ViewPager2 pager;

    public YoutubeChannelListBinding(LinearLayout rootView, TextView channelName, TabLayout tabs, ProgressBar progressBar,
                                     ViewPager2 pager) {
        this.rootView = rootView;
        this.channelName = channelName;
        this.tabs = tabs;
        this.progressBar = progressBar;
        this.pager = pager;
    }

    public static YoutubeChannelListBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the activity sets the root as its content.
        View root = inflater.inflate(R.layout.activity_youtube_channel_list, null, false);
        // findChildViewById searches the root's children but not the root itself, and returns null
        // for an absent id. Here those nulls reach the fields unchecked, unlike the throwing
        // lookup used for menu rows.
        return new YoutubeChannelListBinding((LinearLayout) root, ViewBindings.findChildViewById(root, R.id.youtube_channel_name),
                ViewBindings.findChildViewById(root, R.id.youtube_channel_tabs), ViewBindings.findChildViewById(root, R.id.youtube_channel_progress),
                ViewBindings.findChildViewById(root, R.id.youtube_channel_pager));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
