package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Views of custom_native_chat_tab: the root and its iv_tab icon; the int argument is not kept. */
public final class CustomNativeChatTabBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final AppCompatImageView iconView;

  public CustomNativeChatTabBinding(RelativeLayout rootLayout, AppCompatImageView iconView,
      int variant) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
