/*
 * Holds the views of a form screen with a CoordinatorLayout root. These are a submit button with
 * its LinearLayout, an EditText with a Material TextInputLayout, and a toolbar. The constructor
 * stores the references it is handed, and getRoot() returns the CoordinatorLayout that callers
 * attach.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final Button btSubmit;

  public final EditText editText;

  public final com.google.android.material.textfield.TextInputLayout inputLayout;

  public final LinearLayout llSubmit;

  public final Toolbar toolbar;

  public InputFormBinding(CoordinatorLayout rootView, Button btSubmit,
      EditText editText,
      com.google.android.material.textfield.TextInputLayout inputLayout,
      LinearLayout llSubmit, TextView toolbarTvTitle,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.llSubmit = llSubmit;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
