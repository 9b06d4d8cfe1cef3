/*
 * Holds a row's root, an icon, a switch and a label text view, all supplied by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;

/**
 * Switch row binding.
 */
public final class SwitchRowBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView iconImage;
    public final SwitchCompat toggleSwitch;
    public final AppCompatTextView labelText;

    /**
     * switchLayout is accepted and dropped; switchCompat becomes toggleSwitch and textView becomes
     * labelText, and nothing is checked for null.
     */
    public SwitchRowBinding(
        RelativeLayout rootView,
        AppCompatImageView iconImage,
        RelativeLayout switchLayout,
        SwitchCompat switchCompat,
        AppCompatTextView textView
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.toggleSwitch = switchCompat;
        this.labelText = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
