/*
 * A data-binding base for a layout with an icon, an edit text and a message view, which keeps only
 * messageView as a field. Being abstract, it leaves the remaining ViewDataBinding duties to
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView messageView;

  public EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView icon, EditText editText, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
  }

    /**
     * Returning false tells the data-binding runtime that this layout accepts no variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Returning false means no observed field change marks the bindings as needing to run again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
