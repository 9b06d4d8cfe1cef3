/*
 * Wraps the playlist video list. The layout's root is the RecyclerView itself, so getRoot and
 * videoList return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

/** Binds fragment_youtube_all_videos: the list of one playlist. */
public final class YoutubeAllVideosBinding implements ViewBinding {
    public final RecyclerView videoList;

    public YoutubeAllVideosBinding(RecyclerView videoList) {
        this.videoList = videoList;
    }

    public static YoutubeAllVideosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach false the inflated RecyclerView is returned, and the parent only supplies
        // its layout params. The result is cast directly, so the layout's root must be a
        // RecyclerView.
        return new YoutubeAllVideosBinding((RecyclerView) inflater.inflate(R.layout.fragment_youtube_all_videos, parent, attach));
    }

    @Override
    public View getRoot() {
        return videoList;
    }
}
