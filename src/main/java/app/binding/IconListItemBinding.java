package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import z1.a_2;

/**
 * Icon list row binding.
 */
public final class IconListItemBinding implements a_2 {
    public final RelativeLayout rootView;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final RelativeLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final View dividerView;

    /**
     * Of the four layouts, only layout3 is kept, as contentLayout. ImageTextRowBinding takes the
     * same leading parameter shape but keeps layout4, so the two bindings are not interchangeable.
     */
    public IconListItemBinding(
        RelativeLayout rootView,
        AppCompatImageView image1,
        AppCompatImageView image2,
        RelativeLayout layout1,
        RelativeLayout layout2,
        RelativeLayout layout3,
        RelativeLayout layout4,
        AppCompatTextView textView,
        AppCompatTextView textView2,
        AppCompatTextView textView3,
        View view
    ) {
        this.rootView = rootView;
        this.leftIcon = image1;
        this.rightIcon = image2;
        this.contentLayout = layout3;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.detailText = textView3;
        this.dividerView = view;
    }

    @Override
    public View a() {
        return rootView;
    }

}
