/*
 * Gathers the views of a settings screen: toolbar, headings, a toggle switch, a value input row, a
 * pager and an action button. Construction is the only work it does. The constructor copies some
 * of its arguments into public final fields, and getRoot() returns the LinearLayout root. Nothing
 * here inflates, finds or updates views, so callers set text and listeners through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import in.quaralix.prep.views.DirectionRestrictionViewpager;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final View divider;

  @NonNull
  public final DirectionRestrictionViewpager viewPager;
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout valueInputLayout;

  /**
   * The constructor takes twenty-eight views in a fixed order, many of them TextView, LinearLayout
   * or RelativeLayout. A call with two same-typed arguments swapped still compiles and silently
   * binds the wrong views, so match the order exactly.
   */
  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout iconLayout, @NonNull ImageView icon, @NonNull TextView titleText,
      @NonNull View divider, @NonNull TextView subtitleText,
      @NonNull LinearLayout sectionHeadingLayout, @NonNull LinearLayout sectionLayout,
      @NonNull RelativeLayout settingsItem, @NonNull View topSeparator,
      @NonNull View bottomSeparator, @NonNull RelativeLayout switchSettingsItem,
      @NonNull TextView toggleSwitchText, @NonNull ImageView myScoreIcon,
      @NonNull DirectionRestrictionViewpager viewPager, @NonNull Button actionButton,
      @NonNull SwitchCompat toggleSwitch, @NonNull RelativeLayout valueInputSettingsItem,
      @NonNull TextView labelText, @NonNull LinearLayout valueInputLayout,
      @NonNull TextView valueText, @NonNull TextView inputSeparator,
      @NonNull LinearLayout multipleSelectorLayout, @NonNull Toolbar toolbar,
      @NonNull LinearLayout singleSelectorLayout,
      @NonNull RelativeLayout singleSelectorNewExam, @NonNull TextView footerText) {
    // root is the first argument, not any of the nested layouts, and getRoot() returns it.
    this.root = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.sectionLayout = sectionLayout;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.viewPager = viewPager;
    this.actionButton = actionButton;
    this.toggleSwitch = toggleSwitch;
    this.labelText = labelText;
    this.valueText = valueText;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.valueInputLayout = valueInputLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }
  }
