/*
 * Holds direct references to the views of a two-button layout so callers can reach them without
 * lookups; getRoot hands back the outer RelativeLayout as the view to attach.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Keeps five of its seven arguments: the icon image and the action layout are accepted but not
     * stored, so they cannot be reached through this binding.
     */
    public ButtonPairBinding(RelativeLayout rootLayout, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatImageView iconImage, RelativeLayout actionLayout, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
