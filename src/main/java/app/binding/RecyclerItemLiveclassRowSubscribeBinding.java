/*
 * Holds the views of the subscription card row. The constructor takes them under layout-style
 * parameter names and stores them under shorter field names. getRoot returns the private root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of recycler_item_liveclass_row_subscribe, the subscription card: two buttons, the image,
 * the description list, the message line, the title and the gradient footer.
 */
public final class RecyclerItemLiveclassRowSubscribeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull private final RelativeLayout rootView;
  @NonNull public final AppCompatButton primaryButton;
  @NonNull public final AppCompatButton secondaryButton;
  @NonNull public final AppCompatImageView imageView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final AppCompatTextView firstText;
  @NonNull public final AppCompatTextView secondText;
  @NonNull public final View footerView;

  /**
   * Parameters map to fields by position: descOneButton to primaryButton, descTwoButton to
   * secondaryButton, subImage to imageView, subInfoList to recyclerView, messageTitleText to
   * firstText, subTitleText to secondText and gradientView to footerView. Renaming a field does
   * not change which layout view it holds.
   */
  public RecyclerItemLiveclassRowSubscribeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton descOneButton,
      @NonNull AppCompatButton descTwoButton, @NonNull AppCompatImageView subImage, @NonNull RecyclerView subInfoList,
      @NonNull AppCompatTextView messageTitleText, @NonNull AppCompatTextView subTitleText, @NonNull View gradientView) {
    this.rootView = rootView;
    this.primaryButton = descOneButton;
    this.secondaryButton = descTwoButton;
    this.imageView = subImage;
    this.recyclerView = subInfoList;
    this.firstText = messageTitleText;
    this.secondText = subTitleText;
    this.footerView = gradientView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
