package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class BroadcastDataBinding extends FormLayoutBinding {

    // Pending-binding flags; non-zero means a rebind is due.
    public long dirtyFlags = -1L;

    public BroadcastDataBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    /**
     * Indices 0 to 3 of bindings are read below, so the array passed in must have at least four
     * entries.
     */
    private BroadcastDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 
            (ConstraintLayout) bindings[0]
            ,
            (TextView) bindings[3]
            ,

            (EditText) bindings[1]
            ,

            (EditText) bindings[2]
);
        this.rootLayout.setTag(null);
        this.firstInput.setTag(null);
        this.label.setTag(null);
        this.secondInput.setTag(null);
        root.setTag(in.quaralix.prep.R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask that executeBindings() tests (0x2 & 0x3 = 0x2), so the first executeBindings() run
            // sets the label and shows both inputs.
            this.dirtyFlags = 2L;
        }
         requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock that invalidateAll() uses, so a flag set during a
        // rebind is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String broadcastLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags = dirtyFlags | ((long) 0x4) | ((long) 0x10);
                }

                broadcastLabel  = label.getResources().getString(in.quaralix.prep.R.string.txt_broadcast);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, broadcastLabel);

            // 0 is View.VISIBLE.
            this.secondInput.setVisibility(0);
            this.firstInput.setVisibility(0);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
         requestRebind();
    }

}
