package app.dialogs;

import android.view.View;

import androidx.appcompat.app.b_2;

public class DismissClickListener2 implements View.OnClickListener {
        public final b_2 dialog;
        public DismissClickListener2(DialogManager host, b_2 dialog1) {
            dialog = dialog1;
        }
        @Override
        public void onClick(View v) {
            // Only dismisses the dialog. The host argument is accepted but not stored.
            dialog.dismiss();
        }
}
