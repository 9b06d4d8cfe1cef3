/*
 * Data-binding class for a token-join layout. The constructor maps the layout's views into slots,
 * hands them to EditTextBinding, marks the binding dirty and requests a rebind. executeBindings
 * then sets a fixed message on messageView whenever the dirty flags intersect mask 3.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import in.quaralix.prep.R;

public class TokenJoinBinding extends EditTextBinding {

    public static final SparseIntArray bindingIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // These ids fill slots 2 and 3 of the four-slot array that mapBindings builds.
        bindingIds.put(R.id.edt_token, 2);
        bindingIds.put(R.id.btn_join, 3);
    }

    public TokenJoinBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, bindingIds));
    }

    private TokenJoinBinding(DataBindingComponent component, View view, Object[] objArr) {
        // Slot 3 goes in as a TextView, slot 2 as the EditText and slot 1 as a TextView; slot 0 is
        // the ConstraintLayout root.
        super(component, view, 0, (TextView) objArr[3], (EditText) objArr[2], (TextView) objArr[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.messageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Setting 2 under the lock before requestRebind ensures the first executeBindings sees 2 &
        // 3 = 2 and writes the message.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String str;
        long dirty;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so bits set while binding runs are
            // kept for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // For example, with dirty equal to 2, 2 & 3 is 2 and str gets the message; with dirty
        // equal to 0, str stays null and the check below skips setText.
        if ((dirty & 3) != 0) {
            str = "IVS SDK null";
        } else {
            str = null;
        }
        if ((3 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.messageView, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag is set, for example 2 between invalidateAll and the next
            // executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
