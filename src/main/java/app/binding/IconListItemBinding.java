/*
 * Wraps a list row with two icons, three text views and a divider. bind() finds each child with
 * findViewById on a row that already exists and passes them to the constructor. The constructor
 * keeps the third of the four layouts as contentLayout and drops the other three.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Icon list row binding.
 */
public final class IconListItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final RelativeLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final View dividerView;

    /**
     * Arguments are taken by position: image1 and image2 become leftIcon and rightIcon, layout3
     * becomes contentLayout, and layout1, layout2 and layout4 are discarded.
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
    public View getRoot() {
        return rootView;
    }


    /** Binds a session topic row (recycler_item_edge_new_exp_list_sessions_item). */
    public static IconListItemBinding bind(View root) {
        // Unlike the inflate() methods in ActivityWebviewBinding and LiveClassTestItemBinding,
        // nothing here checks for null: a missing id leaves its field null. A view of another type
        // fails its cast with ClassCastException. The root itself must be a RelativeLayout.
        return new IconListItemBinding((RelativeLayout) root,
            (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_session_left_icon),
            (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_session_right_icon),
            (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_session_layout1),
            (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_session_layout2),
            (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_session_content),
            (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_session_layout4),
            (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_session_title),
            (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_session_subtitle),
            (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_session_detail),
            root.findViewById(in.quaralix.prep.R.id.live3_session_divider));
    }
}
