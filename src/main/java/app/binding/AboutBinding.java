/*
 * Holds the views of the about screen in public final fields set once by the constructor. getRoot
 * hands the ScrollView to the host, which shows it as the screen's content.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

/** Binding of activity_about; AboutActivity looks up each view and hands them in. */
public final class AboutBinding implements ViewBinding {
  /**
   * This ScrollView is what getRoot returns.
   */
  public final ScrollView rootView;
  public final Toolbar abtToolbar;
  public final AppBarLayout appbar;
  public final AppCompatTextView contactAddress;
  public final AppCompatTextView contactEmail;
  public final AppCompatTextView contactHeading;
  public final AppCompatTextView contactPhone;
  public final AppCompatTextView copyright;
  public final AppCompatTextView website;
  public final AppCompatTextView whatHeading;
  public final AppCompatTextView whatText;
  public final AppCompatTextView whoHeading;
  public final AppCompatTextView whoText;
  public final AppCompatTextView whyUsHeading;
  public final AppCompatTextView whyUsText;
  public final View viewDivider;
  public final View viewDivider2;

  /**
   * Most of these parameters share the type AppCompatTextView, so the compiler cannot catch two
   * arguments given in the wrong order; the views would simply end up in the wrong fields. Their
   * order must match the field order.
   */
  public AboutBinding(ScrollView rootView, Toolbar abtToolbar, AppBarLayout appbar,
      AppCompatTextView contactAddress, AppCompatTextView contactEmail,
      AppCompatTextView contactHeading, AppCompatTextView contactPhone,
      AppCompatTextView copyright, AppCompatTextView website, AppCompatTextView whatHeading,
      AppCompatTextView whatText, AppCompatTextView whoHeading, AppCompatTextView whoText,
      AppCompatTextView whyUsHeading, AppCompatTextView whyUsText, View viewDivider,
      View viewDivider2) {
    // Each argument is stored as it is, with no null check. A view missing from the layout
    // therefore gives a null field here, and the failure only shows up when that field is used.
    this.rootView = rootView;
    this.abtToolbar = abtToolbar;
    this.appbar = appbar;
    this.contactAddress = contactAddress;
    this.contactEmail = contactEmail;
    this.contactHeading = contactHeading;
    this.contactPhone = contactPhone;
    this.copyright = copyright;
    this.website = website;
    this.whatHeading = whatHeading;
    this.whatText = whatText;
    this.whoHeading = whoHeading;
    this.whoText = whoText;
    this.whyUsHeading = whyUsHeading;
    this.whyUsText = whyUsText;
    this.viewDivider = viewDivider;
    this.viewDivider2 = viewDivider2;
  }

  /**
   * Hosts pass this root, and not any child view, to setContentView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
