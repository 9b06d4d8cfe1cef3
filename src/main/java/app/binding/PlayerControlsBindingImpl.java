/*
 * Data-binding class for the player-controls layout that wires its ten ID'd views plus the root
 * into the superclass and keeps only a dirty flag, since no variables are bound. Construction
 * fills an 11-slot array through mapBindings and sViewsWithIds, hands the slots to the superclass,
 * tags the root and calls invalidateAll. The flag then moves from 0x2 to 0 when executeBindings
 * runs, and hasPendingBindings reflects it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.quaralix.prep.R;

public class PlayerControlsBindingImpl extends PlayerControlsBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	// Pending binding flags; every bit is set until the first rebind request
	public long mDirtyFlags = -1L;
	static {
		sViewsWithIds.put(R.id.player_controls, 1);
		sViewsWithIds.put(R.id.tv_progress_text, 2);
		sViewsWithIds.put(R.id.tv_duration_text, 3);
		sViewsWithIds.put(R.id.status_text, 4);
		sViewsWithIds.put(R.id.quality_button, 5);
		sViewsWithIds.put(R.id.playback_rate_button, 6);
		sViewsWithIds.put(R.id.tv_playback_rate, 7);
		sViewsWithIds.put(R.id.screen_lock_layer, 8);
		sViewsWithIds.put(R.id.seek_bar, 9);
		sViewsWithIds.put(R.id.guideline, 10);
	}

	public PlayerControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the view tree once, placing each view whose ID is in sViewsWithIds at
		// its mapped index, so the array length 11 must exceed the largest index, 10.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
	}
	private PlayerControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (androidx.constraintlayout.widget.Guideline) bindings[10]
				, (android.widget.LinearLayout) bindings[6]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
				, (android.widget.FrameLayout) bindings[5]
				, (android.widget.LinearLayout) bindings[8]
				, (android.widget.SeekBar) bindings[9]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[7]
				, (android.widget.TextView) bindings[2]
				);
		this.speedPanel.setTag(null);
		// Storing this binding as a tag on the root lets the library return it later for the same
		// view instead of creating a new one.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x2 is nonzero, so hasPendingBindings returns true until executeBindings runs and
			// writes 0.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Each access to mDirtyFlags in this class takes this object's lock, so a rebind on one
		// thread and invalidateAll on another do not interleave mid-update.
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
}
