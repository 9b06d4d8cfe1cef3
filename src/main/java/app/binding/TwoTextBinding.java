/*
 * Holds two TextViews: the first is itself the root that getRoot returns, and the second is kept
 * as subtitleText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
  @NonNull public final TextView rootView;

  @NonNull public final TextView subtitleText;

  public TwoTextBinding(@NonNull TextView txtOrderDate,
                         @NonNull TextView tvBuyPurchDate) {
    this.rootView = txtOrderDate;
    this.subtitleText = tvBuyPurchDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
