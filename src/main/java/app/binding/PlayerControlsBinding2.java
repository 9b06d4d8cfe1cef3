/*
 * Data-binding class for a player-controls layout that maps its views into slots and tracks a
 * dirty flag, with no variables to apply. The public constructor has mapBindings fill an 11-slot
 * array, using sViewsWithIds to place each view that has an ID, and passes the slots to the
 * superclass. It then tags the root with this binding and calls invalidateAll. invalidateAll sets
 * the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports true
 * until then.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.quaralix.prep.R;

public class PlayerControlsBinding2 extends PlayerControlsBinding {
	/**
	 * Maps each view ID to its slot in the bindings array. Slot 0 is not in this map and is passed
	 * on as the root ConstraintLayout.
	 */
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

	public PlayerControlsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
	}
	private PlayerControlsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 is the count of observed local fields. The slots are reordered into the
		// superclass's parameter order, so slot 10 goes first.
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
		// Tagging the root under R.id.dataBinding lets the data binding library find this instance
		// from its view.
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
}
