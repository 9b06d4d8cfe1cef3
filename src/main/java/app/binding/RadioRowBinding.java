/*
 * Serves two LinearLayout rows that each have a TextView label. In variant 0, option holds an
 * AppCompatRadioButton, and in variant 1 it holds a RecyclerView. option is typed Object, so
 * callers read variant before casting it. getRoot returns the container through getContainer.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RadioRowBinding implements ViewBinding {
  // 0 for the radio button row, 1 for the recycler row
  public final int variant;

  @NonNull public final LinearLayout container;

  @NonNull public final Object option;

  public final TextView label;

  public RadioRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextView description) {
    this.variant = 0;
    this.container = rootView;
    this.option = radioButton;
    this.label = description;
  }

  public RadioRowBinding(@NonNull LinearLayout homeMainContainerItems,
      @NonNull TextView tv, @NonNull RecyclerView viewHomeItemBG) {
    this.variant = 1;
    this.container = homeMainContainerItems;
    this.option = viewHomeItemBG;
    this.label = tv;
  }

  @NonNull
  public LinearLayout getContainer() {
    return container;
  }

  @NonNull
  @Override
  public View getRoot() {
    return getContainer();
  }
}
