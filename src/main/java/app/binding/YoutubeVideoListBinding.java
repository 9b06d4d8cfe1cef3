/*
 * Inflates the video-list screen's layout and gathers its title, web player, doubt button,
 * progress bar and list into one object. getRoot returns the LinearLayout root. inflate finds each
 * child by id under the root and passes them to the constructor in the order the fields are
 * declared.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;

/** Binds activity_youtube_video_list: the title, the player, the doubt button, the progress and the list. */
public final class YoutubeVideoListBinding implements ViewBinding {
    /**
     * Unlike the strip binding, these fields carry no non-null mark, because they are filled from
     * lookups that can come back empty.
     */
    public final LinearLayout rootView;
    public final TextView titleText;
    public final WebView playerView;
    public final Button askDoubtButton;
    public final ProgressBar progressBar;
    public final RecyclerView videoList;

    public YoutubeVideoListBinding(LinearLayout rootView, TextView titleText, WebView playerView, Button askDoubtButton,
                                   ProgressBar progressBar, RecyclerView videoList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.playerView = playerView;
        this.askDoubtButton = askDoubtButton;
        this.progressBar = progressBar;
        this.videoList = videoList;
    }

    public static YoutubeVideoListBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false leaves the view unattached, so the caller
        // must place getRoot() itself.
        View root = inflater.inflate(R.layout.activity_youtube_video_list, null, false);
        // The cast assumes the layout's top element is a LinearLayout. findChildViewById returns
        // null when no child has the id, and the constructor stores whatever it receives, so a
        // missing view shows up only when that field is used.
        return new YoutubeVideoListBinding((LinearLayout) root, ViewBindings.findChildViewById(root, R.id.youtube_title),
                ViewBindings.findChildViewById(root, R.id.youtube_player), ViewBindings.findChildViewById(root, R.id.youtube_ask_doubt),
                ViewBindings.findChildViewById(root, R.id.youtube_progress), ViewBindings.findChildViewById(root, R.id.youtube_video_list));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
