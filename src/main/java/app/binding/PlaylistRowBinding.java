/*
 * Inflates a playlist row and binds its thumbnail image, duration, title, sub text, date, share
 * icon and more-options container into one object. inflate searches for each required child by ID
 * in a set order and stops at the first that is absent, turning its ID into a resource name for a
 * NullPointerException. When all eight are present, it builds the binding with the inflated root
 * as rootView. getRoot returns that RelativeLayout, unattached, for the caller to add to a list or
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bindPostIvMore;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView duration;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatTextView subText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The thumbnail container is required by inflate and passed in, but it is not stored in a
     * field.
     */
    public PlaylistRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bindPostIvMore,
            @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView duration,
            @NonNull AppCompatImageView image, @NonNull RelativeLayout rlVideoThumbnail,
            @NonNull AppCompatImageView shareIcon, @NonNull AppCompatTextView subText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.bindPostIvMore = bindPostIvMore;
        this.dateText = dateText;
        this.duration = duration;
        this.image = image;
        this.shareIcon = shareIcon;
        this.subText = subText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false yields the layout root on its own, so no parent
        // layout params apply until the caller adds it.
        View rootView = inflater.inflate(R.layout.playlist_row, null, false);
        int id;
        // id is updated before every lookup, and a break carries the current id out of the block.
        // For instance, with the image view absent, id equals R.id.image and the lookups after it
        // never run.
        missingId: {
            id = R.id.bind_post_iv_more;
            RelativeLayout bindPostIvMore = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bindPostIvMore == null) {
                break missingId;
            }

            id = R.id.date_text;
            AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.duration;
            AppCompatTextView duration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // This lookup still gates success even though the view is not kept by the binding.
            id = R.id.rl_video_thumbnail;
            RelativeLayout rlVideoThumbnail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlVideoThumbnail == null) {
                break missingId;
            }

            id = R.id.share_icon;
            AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.sub_text;
            AppCompatTextView subText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subText == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
            // otherwise.
            return new PlaylistRowBinding((RelativeLayout) rootView, bindPostIvMore, dateText, duration, image,
                    rlVideoThumbnail, shareIcon, subText, titleText);
        }
        // Reached only through a break, never after the return above. getResourceName maps the ID
        // to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
