/*
 * Abstract data-binding base for a form layout holding a ConstraintLayout, a label and two text
 * inputs. It passes the binding component, root and local field count up to ViewDataBinding and
 * stores the four views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormLayoutBinding extends ViewDataBinding {

    public final EditText firstInput;
    public final ConstraintLayout rootLayout;
    public final EditText secondInput;
    public final TextView label;

    public FormLayoutBinding(
            final Object component,
            final View root,
            final int localFieldCount,
            final ConstraintLayout rootLayout,
            final TextView label,
            final EditText firstInput,
            final EditText secondInput
    ) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.label = label;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    /**
     * Returns false for every id, so no binding variable is ever accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Returns false, so a change to an observed field never marks this binding for rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
