/*
 * Gathers the twelve views of the chat tab into one object. The caller inflates the layout, finds
 * each view and passes them all to the constructor, which stores them unchanged. The fragment then
 * reads them as public final fields, and getRoot hands back rootView for attaching. No view is
 * looked up or checked in this class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.views.MaterialLetterIcon;
import androidx.viewbinding.ViewBinding;

/** Binds fragment_native_chat (the player's chat tab): the message box, the chat list and its empty state. */
public final class FragmentNativeChatBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatEditText etChat;
    public final FloatingActionButton fabChat;
    public final AppCompatImageView ivAddChatIcon;
    public final ImageView ivSend;
    /**
     * mliUserImage is the app's own MaterialLetterIcon type, not a framework widget, so the layout
     * must use that class for this view.
     */
    public final MaterialLetterIcon mliUserImage;
    public final RelativeLayout rlChatLayout;
    public final RelativeLayout rlNoChatsLayout;
    public final RelativeLayout rlParentLayout;
    public final RecyclerView rvChatList;
    /**
     * shadow is typed as plain View, so any view class in the layout fits it.
     */
    public final View shadow;
    public final AppCompatTextView tvNoChats;

    /**
     * Every argument is stored exactly as given. Four parameters share the RelativeLayout type
     * (rootView, rlChatLayout, rlNoChatsLayout, rlParentLayout), so swapping any of them still
     * compiles but binds the wrong views; keep the order matching the field names.
     */
    public FragmentNativeChatBinding(RelativeLayout rootView, AppCompatEditText etChat, FloatingActionButton fabChat,
                                     AppCompatImageView ivAddChatIcon, ImageView ivSend, MaterialLetterIcon mliUserImage,
                                     RelativeLayout rlChatLayout, RelativeLayout rlNoChatsLayout,
                                     RelativeLayout rlParentLayout, RecyclerView rvChatList, View shadow,
                                     AppCompatTextView tvNoChats) {
        this.rootView = rootView;
        this.etChat = etChat;
        this.fabChat = fabChat;
        this.ivAddChatIcon = ivAddChatIcon;
        this.ivSend = ivSend;
        this.mliUserImage = mliUserImage;
        this.rlChatLayout = rlChatLayout;
        this.rlNoChatsLayout = rlNoChatsLayout;
        this.rlParentLayout = rlParentLayout;
        this.rvChatList = rvChatList;
        this.shadow = shadow;
        this.tvNoChats = tvNoChats;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
