/*
 * Holds a row's root, a details layout and title and subtitle text views, all supplied by the
 * caller.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Two-text row binding.
 */
public final class TwoTextRowBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout detailsLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * iconImage is accepted but not stored, so the binding exposes no image even though the caller
     * passes one in.
     */
    public TwoTextRowBinding(
        RelativeLayout rootView,
        AppCompatImageView iconImage,
        RelativeLayout detailsLayout,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
