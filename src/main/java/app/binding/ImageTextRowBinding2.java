/*
 * Serves two row layouts under a RelativeLayout root, told apart by variant: 1 for a row with an
 * image and two texts, 0 for a row with a list, a text, a web view and a progress bar. The fields
 * that differ between the layouts are typed Object, so callers check variant and cast each one to
 * the class the matching constructor stored. getRoot and getRootLayout both return the same root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.QuaraLixWebView;

public final class ImageTextRowBinding2 implements ViewBinding {
  // 1 for the image row layout, 0 for the web view layout
  public final int variant;

  public final RelativeLayout rootView;

  public final Object titleText;

  public final Object footer;

  public final RelativeLayout container;

  public final Object subtitleText;

  public final Object content;

  public ImageTextRowBinding2(@NonNull RelativeLayout root, @NonNull AppCompatImageView imgIcon,
      @NonNull RelativeLayout rvLiveBoardModuleCourse, @NonNull RelativeLayout rvTestUploadRow,
      @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvSubtitle2,
      @NonNull AppCompatTextView tvTitle) {
    this.variant = 1;
    this.rootView = root; 
    // In this layout content is an AppCompatImageView, footer a LinearLayout, and titleText and
    // subtitleText are AppCompatTextViews. titleText takes tvSubtitle2 and subtitleText takes
    // tvTitle, so the field names and argument names cross.
    this.content =  imgIcon;
    this.container =  rvLiveBoardModuleCourse;
    this.footer =  llContent;
    this.titleText =  tvSubtitle2;
    this.subtitleText =  tvTitle;
    
  }

  public ImageTextRowBinding2(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull RelativeLayout innerLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull QuaraLixWebView webView,
      @NonNull ProgressBar progressBar) {
    // Web view layout: content is a RecyclerView, footer a TextView, titleText an
    // QuaraLixWebView and subtitleText a ProgressBar.
    this.variant = 0;
    this.rootView = root;
    this.container =  container;
    this.content =  recyclerView;
    this.footer =  textView;
    this.titleText =  webView;
    this.subtitleText =  progressBar;
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
