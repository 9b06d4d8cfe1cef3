/*
 * Binds a row with a RelativeLayout root that holds a title icon, title text and subtitle text.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {

    public final AppCompatTextView titleText;
    public final AppCompatImageView titleIcon;
    public final RelativeLayout root;
    public final AppCompatTextView subtitleText;

    /**
     * subtitleLayout is accepted but not stored, so only the root and the three leaf views can be
     * reached from this binding.
     */
    public ItemTextBinding(
            RelativeLayout root,
            AppCompatImageView titleIcon,
            RelativeLayout subtitleLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        this.root = root;
        this.titleIcon = titleIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
