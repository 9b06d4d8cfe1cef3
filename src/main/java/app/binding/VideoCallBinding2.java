/*
 * Concrete data binding for a video-call layout. A static table maps layout ids to slots in a
 * 35-entry array, which mapBindings fills from the inflated tree. The private constructor casts
 * each slot to its widget type and hands them to VideoCallBinding, binding the included chat-top
 * layout only when slot 1 is present. Rebinding is driven by mDirtyFlags: the constructor and
 * invalidateAll mark it dirty and request a rebind, and executeBindings clears it without updating
 * any view.
 */
package app.binding;

import android.view.View;

import in.quaralix.prep.R;

public class VideoCallBinding2 extends VideoCallBinding {

    /**
     * Slot 0 is left for the root, so indices 1 to 34 here plus the root make up the 35 entries
     * passed to mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_layout, 1);
        sViewsWithIds.put(R.id.baselayer, 2);
        sViewsWithIds.put(R.id.rl_parent, 3);
        sViewsWithIds.put(R.id.opponent_view, 4);
        sViewsWithIds.put(R.id.rl_opponent, 5);
        sViewsWithIds.put(R.id.waiting_txt, 6);
        sViewsWithIds.put(R.id.lv_opponent, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.user_view, 9);
        sViewsWithIds.put(R.id.blur_video_view, 10);
        sViewsWithIds.put(R.id.call_item_disable_indicator, 11);
        sViewsWithIds.put(R.id.ic_videoMain, 12);
        sViewsWithIds.put(R.id.ic_video, 13);
        sViewsWithIds.put(R.id.ic_mic_main, 14);
        sViewsWithIds.put(R.id.ic_mic, 15);
        sViewsWithIds.put(R.id.bottomLayout, 16);
        sViewsWithIds.put(R.id.iv_chat, 17);
        sViewsWithIds.put(R.id.btn_leave_call, 18);
        sViewsWithIds.put(R.id.participant_list_layout_base, 19);
        sViewsWithIds.put(R.id.participant_list_layout, 20);
        sViewsWithIds.put(R.id.multiuser_control_view, 21);
        sViewsWithIds.put(R.id.multiuser_camera, 22);
        sViewsWithIds.put(R.id.multi_user_endcall_fab, 23);
        sViewsWithIds.put(R.id.multiuser_mic, 24);
        sViewsWithIds.put(R.id.multiuser_chat, 25);
        sViewsWithIds.put(R.id.multi_iv_back, 26);
        sViewsWithIds.put(R.id.lv_participant, 27);
        sViewsWithIds.put(R.id.rl_loading, 28);
        sViewsWithIds.put(R.id.lvCircular, 29);
        sViewsWithIds.put(R.id.alternative_layer, 30);
        sViewsWithIds.put(R.id.alternative_btn, 31);
        sViewsWithIds.put(R.id.rl_progress_bar_layout, 32);
        sViewsWithIds.put(R.id.cipb_metered_item_progress, 33);
        sViewsWithIds.put(R.id.countdown_text_countdown, 34);
    }
    /**
     * Starts at -1, with all bits set, and the constructor replaces it with 0x2 before the first
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public VideoCallBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and places each view whose id appears in
        // sViewsWithIds at its mapped index. The null argument means no included-layout table is
        // supplied.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    private VideoCallBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Arguments follow the superclass
        // parameter order, not index order: for example, bindings[31] (alternative_btn) comes
        // first and bindings[6] (waiting_txt) comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , bindings[1] != null ? ChatTopBinding.bind((android.view.View) bindings[1]) : null
            , (in.quaralix.prep.views.CircularIndicatorProgressBar) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.ldoublem.loadingviewlib.view.LVCircularRing) bindings[29]
            , (com.ldoublem.loadingviewlib.view.LVCircularJump) bindings[7]
            , (com.ldoublem.loadingviewlib.view.LVCircularJump) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[24]
            , (android.widget.FrameLayout) bindings[4]
            , (in.quaralix.prep.ui.component.videocall.views.ParticipantListLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so that it can be found from the view later.
        root.setTag(R.id.dataBinding, this);
        // Flag writes are synchronized on this so they cannot interleave with hasPendingBindings
        // or executeBindings running on another thread.
        synchronized(this) {
                this.mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the same 0x2 bit the constructor sets, so hasPendingBindings reports true until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the starting -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVisibleState(java.lang.Boolean VisibleState) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags and updates no view, so hasPendingBindings returns false after
            // this call.
            mDirtyFlags = 0;
        }
    }
}
