/*
 * Holds a row's root, a shaped image, title and subtitle text views and a divider view, all
 * supplied by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Shaped image row binding.
 */
public final class ShapedImageItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ShapeableImageView shapedImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View dividerView;

    /**
     * Every argument is kept: profileImage is stored as shapedImage and view as dividerView, and
     * none is checked for null.
     */
    public ShapedImageItemBinding(
        RelativeLayout rootView,
        ShapeableImageView profileImage,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText,
        View view
    ) {
        this.rootView = rootView;
        this.shapedImage = profileImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
