/*
 * Gathers the eight views of the doubts tab into one object. The caller inflates the layout, finds
 * each view and passes them in. The constructor stores them unchanged, and getRoot returns
 * rootView for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binds fragment_native_doubts (the player's doubts tab): the question box, its send icon and the list. */
public final class FragmentNativeDoubtsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatEditText etDoubt;
    public final ImageView ivSend;
    public final RelativeLayout rlChatLayout;
    public final RelativeLayout rlNoDoubtsLayout;
    public final RelativeLayout rlParentLayout;
    public final RecyclerView rvDoubtsList;
    public final View shadow;

    /**
     * No lookup or null check happens here. Four parameters are RelativeLayouts (rootView,
     * rlChatLayout, rlNoDoubtsLayout, rlParentLayout), so their order must match the field names;
     * a swap compiles but binds the wrong views.
     */
    public FragmentNativeDoubtsBinding(RelativeLayout rootView, AppCompatEditText etDoubt, ImageView ivSend,
                                       RelativeLayout rlChatLayout, RelativeLayout rlNoDoubtsLayout,
                                       RelativeLayout rlParentLayout, RecyclerView rvDoubtsList, View shadow) {
        this.rootView = rootView;
        this.etDoubt = etDoubt;
        this.ivSend = ivSend;
        this.rlChatLayout = rlChatLayout;
        this.rlNoDoubtsLayout = rlNoDoubtsLayout;
        this.rlParentLayout = rlParentLayout;
        this.rvDoubtsList = rvDoubtsList;
        this.shadow = shadow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
