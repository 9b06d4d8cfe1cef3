/*
 * Shares one binding type between two row layouts, told apart by classId: 0 for the parameter item
 * and 2 for the progress-bar item. Each factory inflates its layout, looks up three children in
 * order and passes them by position into three Object-typed fields. What each field holds
 * therefore depends on which factory ran. getRoot and getRootLayout return rootView whatever
 * classId is.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

public final class MultiItemBinding implements ViewBinding {
  // Identifies which layout this binding was inflated from
  public final int classId;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the first child looked up: the ImageView iv_param when classId is 0, or the ProgressBar
   * pb_progress when classId is 2.
   */
  @NonNull
  public final Object llProgress;

  /**
   * Holds the second child: tv_param_text when classId is 0, or tv_progress when classId is 2.
   */
  @NonNull
  public final Object pbProgress;

  /**
   * Holds the third child: tv_value when classId is 0, or the view_indicator_anchor View when
   * classId is 2.
   */
  @NonNull
  public final Object progressIndicatorAnchorView;

  public MultiItemBinding(@NonNull RelativeLayout rootView, @NonNull View imageView1,
      @NonNull View tvH2mentorParam, @NonNull View tvH2mentorParamValue, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.llProgress = imageView1;
    this.pbProgress = tvH2mentorParam;
    this.progressIndicatorAnchorView = tvH2mentorParamValue;
  }

  public static MultiItemBinding inflateParamItem(LayoutInflater inflater) {
      // Both factories cast the inflated root to RelativeLayout when building the binding, so the
      // top element of each layout must be one.
      View root = inflater.inflate(R.layout.ai_mentor_param_item, null, false);
      int id;
      missingId: {
        id = R.id.iv_param;
        ImageView ivParam = (ImageView) ViewBindings.findChildViewById(root, id);
        if (ivParam != null) {
          id = R.id.tv_param_text;
          TextView tvH2mentorParamValue = (TextView) ViewBindings.findChildViewById(root, id);
          if (tvH2mentorParamValue != null) {
            id = R.id.tv_value;
            TextView tvValue = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvValue != null) {
              return new MultiItemBinding((RelativeLayout) root, ivParam, tvH2mentorParamValue, tvValue, 0);
            }
          }
        }

        break missingId;
      }

      // id still holds the lookup that failed. For example, a layout lacking tv_value reports that
      // ID's resource name in the exception.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MultiItemBinding inflateProgressBar(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.recycler_item_progress_bar, null, false);
      int id;
      missingId: {
        id = R.id.pb_progress;
        ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(root, id);
        if (pbProgress != null) {
          id = R.id.tv_progress;
          AppCompatTextView tvProgress = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
          if (tvProgress != null) {
            id = R.id.view_indicator_anchor;
            View progressIndicatorAnchorView = ViewBindings.findChildViewById(root, id);
            if (progressIndicatorAnchorView != null) {
              return new MultiItemBinding((RelativeLayout) root, pbProgress, tvProgress, progressIndicatorAnchorView, 2);
            }
          }
        }

        break missingId;
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Cases 0 to 3 and default all reach getRootLayout, so the result never depends on classId.
    switch (classId) {
      case 2: 
      default: 
        return getRootLayout();
      case 3: 
        return getRootLayout();
      case 1: 
        return getRootLayout();
      case 0: 
        return getRootLayout();
    }
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    switch (classId) {
      case 2: 
      default: 
        return rootView;
      case 3: 
        return rootView;
      case 1: 
        return rootView;
      case 0: 
        return rootView;
    }
  }
}
