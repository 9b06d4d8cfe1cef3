/*
 * Gathers the fourteen views of the notes tab into one object. The caller inflates the layout,
 * finds each view and hands them to the constructor, which stores them unchanged. getRoot returns
 * rootView for attaching. Nothing in this class looks a view up or checks it for null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_native_notes (the player's notes tab), as NativeNotesFragment builds it: the note
 * editor, the add button, the list and the empty state.
 */
public final class MockBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatEditText etNotes;
    public final FloatingActionButton fabNotes;
    public final AppCompatImageView ivAddNoteIcon;
    /**
     * ivDelete and ivSend share the ImageView type, so only their position in the constructor call
     * tells them apart.
     */
    public final ImageView ivDelete;
    public final ImageView ivSend;
    public final RelativeLayout rlAddNote;
    public final RelativeLayout rlAddNotesIcon;
    public final RelativeLayout rlMainDataLayout;
    public final RelativeLayout rlNoDataLayout;
    public final RelativeLayout rlNoteLayout;
    public final RelativeLayout rlParentLayout;
    public final RecyclerView rvNotes;
    /**
     * shadow is typed as plain View, so any view class in the layout fits it.
     */
    public final View shadow;

    /**
     * Seven parameters are RelativeLayouts (rootView and the six rl* views), two are ImageViews
     * and two more are image views of other types. A wrong order therefore usually compiles yet
     * binds the wrong views, so keep each argument in the same place as its field.
     */
    public MockBinding(RelativeLayout rootView, AppCompatEditText etNotes, FloatingActionButton fabNotes,
                       AppCompatImageView ivAddNoteIcon, ImageView ivDelete, ImageView ivSend, RelativeLayout rlAddNote,
                       RelativeLayout rlAddNotesIcon, RelativeLayout rlMainDataLayout, RelativeLayout rlNoDataLayout,
                       RelativeLayout rlNoteLayout, RelativeLayout rlParentLayout, RecyclerView rvNotes, View shadow) {
        this.rootView = rootView;
        this.etNotes = etNotes;
        this.fabNotes = fabNotes;
        this.ivAddNoteIcon = ivAddNoteIcon;
        this.ivDelete = ivDelete;
        this.ivSend = ivSend;
        this.rlAddNote = rlAddNote;
        this.rlAddNotesIcon = rlAddNotesIcon;
        this.rlMainDataLayout = rlMainDataLayout;
        this.rlNoDataLayout = rlNoDataLayout;
        this.rlNoteLayout = rlNoteLayout;
        this.rlParentLayout = rlParentLayout;
        this.rvNotes = rvNotes;
        this.shadow = shadow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
