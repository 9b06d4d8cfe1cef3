/*
 * Base for an option row data binding that exposes a text view and a selection image. It declares
 * no variables and observes no fields, so setVariable() and onFieldChange() both report that
 * nothing was handled.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Option row binding.
 */
public abstract class OptionItemBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    public final TextView optionText;
    public final ImageView selectedIndicatorImage;

    public OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView,
            ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionText = textView;
        this.selectedIndicatorImage = imageView;
    }

    /**
     * Returns false for every variableId, so data binding treats any variable set on this binding
     * as unknown.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Returns false for every field, which tells data binding that no change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
