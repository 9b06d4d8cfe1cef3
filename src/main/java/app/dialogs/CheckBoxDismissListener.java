/*
 * Click handler that closes the owning DialogManager's speed warning dialog and then reports the
 * choice to the callback, passing the stored flag through unchanged.
 */
package app.dialogs;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxDismissListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final ResultActionCallback.ExtendedActionCallback callback;
    public final boolean flag;
    public final DialogManager holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogManager holder2 = this.holder;
        CheckBox checkBox2 = this.checkBox;
        ResultActionCallback.ExtendedActionCallback callback2 = this.callback;
        boolean flag2 = this.flag;
        holder2.speedWarningDialog.dismiss();
        // The first argument is the inverse of the checkbox: checked reports false and unchecked
        // reports true.
        if (checkBox2.isChecked()) {
            callback2.onStateChanged(false, flag2);
        } else {
            callback2.onStateChanged(true, flag2);
        }
    }

    public CheckBoxDismissListener(DialogManager holder2, CheckBox checkBox2, ResultActionCallback.ExtendedActionCallback extendedActionCallback, boolean flag2) {
        this.holder = holder2;
        this.checkBox = checkBox2;
        this.callback = extendedActionCallback;
        this.flag = flag2;
    }
}
