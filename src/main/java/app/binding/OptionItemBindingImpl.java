package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OptionItemBindingImpl extends OptionItemBinding {
    /**
     * Maps layout IDs to slots in the array that mapBindings fills: option_item goes to slot 1 and
     * selected_indicator_image to slot 2. Slot 0 is not listed here, and the constructor reads it
     * as a RelativeLayout.
     */
    public static final SparseIntArray SELECTED_IDS;

    static {
        SELECTED_IDS = new SparseIntArray();
        SELECTED_IDS.put(in.quaralix.prep.R.id.option_item, 1);
        SELECTED_IDS.put(in.quaralix.prep.R.id.selected_indicator_image, 2);
    }

    /**
     * -1 sets every bit. The constructor replaces it with 0x2 before calling requestRebind().
     */
    public long dirtyFlags = -1;

    public OptionItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 3 is the length of the bindings array, covering slots 0 to 2.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, SELECTED_IDS));
    }

    // Views are mapped once and handed over, since the super call must come first.
    private OptionItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0,
                (TextView) bindings[1],
                (ImageView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be retrieved from the
        // view.
        _root.setTag(in.quaralix.prep.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes the same lock as hasPendingBindings() and invalidateAll(), so a reset is never interleaved with a read or a
        // re-mark.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the 0x2 set by the constructor and by
            // invalidateAll(). After executeBindings() it returns false.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
