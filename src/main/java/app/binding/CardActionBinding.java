/*
 * Wraps the views of a card row with an image, title, subtitle, dividers and an action button in
 * public final fields that are set once in the constructor; getRoot returns the outer
 * RelativeLayout, which is the view to attach.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CardActionBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView titleText;
    public final View divider;
    public final AppCompatTextView subtitleText;
    public final Button actionButton;
    public final RelativeLayout containerLayout;
    public final View footerDivider;

    /**
     * Stores each of its nine arguments in the field of the same name, unchanged and without null
     * checks; arguments are positional and several share a type, so swapping two of the same type
     * compiles but wires the wrong view.
     */
    public CardActionBinding(RelativeLayout rootLayout, ImageView imageView, LinearLayout linearLayout, TextView titleText, View divider, AppCompatTextView subtitleText, Button actionButton, RelativeLayout containerLayout, View footerDivider) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.footerDivider = footerDivider;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
