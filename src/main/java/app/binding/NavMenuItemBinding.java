/*
 * Holds one navigation-menu row: an icon and a text beside it. inflate builds the row and finds
 * both children one after the other, stopping at the first that is absent. getRoot returns the
 * RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

/** Views of navmenu_row_navigation_item, one entry of the navigation menu. */
public final class NavMenuItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView menuIcon;

  public final AppCompatTextView menuText;

  public NavMenuItemBinding(RelativeLayout rootView, AppCompatImageView menuIcon,
      AppCompatTextView menuText) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  public static NavMenuItemBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the caller attaches the row and supplies its layout params.
    View view = inflater.inflate(R.layout.navmenu_row_navigation_item, null, false);
    // missingId is set to each id just before it is searched for, so a failed lookup leaves it
    // naming that id. For example, if the icon is found but the text is not, it holds
    // tv_navigation_menu_text when the throw is reached.
    int missingId = R.id.iv_navigation_menu_icon;
    // findChildViewById searches the root's children, not the root itself, and returns null when
    // the id is absent.
    AppCompatImageView menuIcon = ViewBindings.findChildViewById(view, missingId);
    if (menuIcon != null) {
      missingId = R.id.tv_navigation_menu_text;
      AppCompatTextView menuText = ViewBindings.findChildViewById(view, missingId);
      if (menuText != null) {
        return new NavMenuItemBinding((RelativeLayout) view, menuIcon, menuText);
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the int id into its
    // package:type/name text for the message.
    throw new NullPointerException(
        "Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }
}
