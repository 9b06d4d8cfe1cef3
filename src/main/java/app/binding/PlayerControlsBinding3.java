/*
 * Data-binding class for a player screen whose layout includes a controls layout. The public
 * constructor maps the root's views into a 19-slot array using the static tables. It then passes
 * each slot, cast to its view type, to the PlayerBinding superclass. Once built, the object tags
 * the root with itself, registers the included controls binding and marks everything dirty.
 * Whether bindings are pending depends on mDirtyFlags, guarded by this object's lock, and on the
 * included binding's own state. executeBindings() clears the flags and runs the included binding's
 * work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import in.quaralix.prep.R;

public class PlayerControlsBinding3 extends PlayerBinding{

    /**
     * Describes the included layouts for mapBindings; it is built once in the static block and
     * shared by every instance.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to their slot in the bindings array.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set, so hasPendingBindings() is true at once; the invalidateAll() call at the end of the
     * constructor replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        // 0x13 is 19, the same slot count the public constructor passes to mapBindings; the two
        // must stay equal.
        includedLayouts = new ViewDataBinding.IncludedLayouts(0x13);
        // Slot 1 holds the include of ivs_player_controls, whose binding is placed in slot 4. The
        // constructor later casts slot 4 to PlayerControlsBinding.
        includedLayouts.layouts[0x1] = new String[] {"ivs_player_controls"};
        includedLayouts.indexes[0x1] = new int[] {0x4};
        includedLayouts.layoutIds[0x1] = new int[] {R.layout.ivs_player_controls};
        // Example: pb_buffering maps to slot 7, which the constructor casts to ProgressBar and
        // passes as the eighth view argument after the count 0x1.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.live_streamer_controlling, 0x3);
        viewIdMap.put(R.id.player_root, 0x5);
        viewIdMap.put(R.id.surface_view, 0x6);
        viewIdMap.put(R.id.pb_buffering, 0x7);
        viewIdMap.put(R.id.gradientlayer, 0x8);
        viewIdMap.put(R.id.player_control_views_container, 0x9);
        viewIdMap.put(R.id.revind_image_view, 0xa);
        viewIdMap.put(R.id.play_button_view, 0xb);
        viewIdMap.put(R.id.forward_image_view, 0xc);
        viewIdMap.put(R.id.info_layout, 0xd);
        viewIdMap.put(R.id.toolbarLayer, 0xe);
        viewIdMap.put(R.id.back_view_image, 0xf);
        viewIdMap.put(R.id.info_text, 0x10);
        viewIdMap.put(R.id.quality_selection_button, 0x11);
        viewIdMap.put(R.id.unlock_layer, 0x12);
    }

    public PlayerControlsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a 19-entry array by slot, using the two
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 0x13, includedLayouts, viewIdMap));
    }

    // Receives the views mapped from the layout by the public constructor.
    private PlayerControlsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 are not passed on as arguments; they are used only below, to clear their
        // tags. Slot 3 is wrapped in a LiveIndicatorBinding only when present, otherwise null is
        // passed.
        super(bindingComponent, root, 0x1
                , (LinearLayout) bindings[0x2]
                , (ImageView) bindings[0xf]
                , (ImageView) bindings[0xc]
                , (RelativeLayout) bindings[0x8]
                , (RelativeLayout) bindings[0xd]
                , (TextView) bindings[0x10]
                , (bindings[0x3] != null) ? LiveIndicatorBinding.bind((View) bindings[0x3]) : null
                , (ProgressBar) bindings[0x7]
                , (ImageView) bindings[0xb]
                , (LinearLayout) bindings[0x9]
                , (PlayerControlsBinding) bindings[0x4]
                , (FrameLayout) bindings[0x5]
                , (ImageView) bindings[0x11]
                , (ImageView) bindings[0xa]
                , (SurfaceView) bindings[0x6]
                , (LinearLayout) bindings[0xe]
                , (LinearLayout) bindings[0x12]
                );
        // Clears the tags of the bottom bar and of the slot 0 and slot 1 layouts now that their
        // views have been mapped.
        this.bottomBar.setTag(null);
        ((CoordinatorLayout) bindings[0x0]).setTag(null);
        ((ConstraintLayout) bindings[0x1]).setTag(null);
        // The included controls binding is registered as a child only when slot 4 was filled.
        ViewDataBinding binding = this.playbackControls;
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Stores this binding on the root under R.id.dataBinding so it can be retrieved from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Must come last: it sets the dirty flags and schedules a rebind, which should happen only
        // after every field is assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Uses the same lock as hasPendingBindings() and invalidateAll(), so flag reads and writes don't interleave.
        synchronized(this) {
            // Clearing the flags inside the lock, before the child runs, means an invalidateAll()
            // that arrives meanwhile sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included controls binding's pending work; this method evaluates nothing else.
        executeBindingsOn(playbackControls);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Pending work in the included controls binding also counts; it is checked outside the
        // lock.
        if (playbackControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Keeps hasPendingBindings() returning true until executeBindings() clears the flags.
            mDirtyFlags = 0x4L;
        }
        // Marks the included binding dirty too, so both levels rebind together.
        playbackControls.invalidateAll();
        // Schedules executeBindings() to run later instead of calling it directly.
        requestRebind();
    }

}
