/*
 * Inflates a row layout with an icon, a content layout and two text views. inflate() finds the
 * children by id on the new root and passes them to the constructor. The constructor keeps only
 * the second image, the fourth layout and the two text views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Image and two-text row binding.
 */
public final class ImageTextRowBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView iconImage;
    public final RelativeLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * image1 and layout1 to layout3 are accepted and dropped; image2 becomes iconImage and layout4
     * becomes contentLayout.
     */
    public ImageTextRowBinding(
        RelativeLayout rootView,
        AppCompatImageView image1,
        AppCompatImageView image2,
        RelativeLayout layout1,
        RelativeLayout layout2,
        RelativeLayout layout3,
        RelativeLayout layout4,
        AppCompatTextView textView2,
        AppCompatTextView textView3
    ) {
        this.rootView = rootView;
        this.iconImage = image2;
        this.contentLayout = layout4;
        this.titleText = textView2;
        this.subtitleText = textView3;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


    /** A downloadable row of a course's content tab (live3_edge_download_item). */
    public static ImageTextRowBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent the root comes back unattached, and the layout params declared on the
        // XML root are not generated, so the caller must add getRoot() to a container.
        View root = inflater.inflate(in.quaralix.prep.R.layout.live3_edge_download_item, null, false);
        // findViewById returns null for an id it cannot find and nothing checks it, so that field
        // is simply null; a view of the wrong type throws ClassCastException here.
        return new ImageTextRowBinding((RelativeLayout) root, (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_download_image1), (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_download_icon),
            (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_download_layout1), (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_download_layout2), (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_download_layout3), (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_download_content),
            (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_download_title), (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_download_subtitle));
    }
}
