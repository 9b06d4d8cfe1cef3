/*
 * Holds a search bar's RelativeLayout root, an EditText, a search icon and a text view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final EditText inputField;

  public final TextView text;

  public final ImageView searchIcon;

  /**
   * Parameter names differ from the fields: the EditText named rootLayout becomes inputField and
   * searchButton becomes searchIcon.
   */
  public SearchBarBinding(RelativeLayout rootView, EditText rootLayout,
      ImageView searchButton, TextView text) {
    this.rootView = rootView;
    this.inputField = rootLayout;
    this.searchIcon = searchButton;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
