/*
 * Inflates the recycler_item_live_row_course_include layout and binds its RecyclerView and header
 * text to fields. inflate finds each required child in turn and tracks the id it is about to look
 * for, so that when a child is missing the exception names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBindings;

public final class FaqHeaderBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final RecyclerView faqList;

  @NonNull public final AppCompatTextView header;

  public FaqHeaderBinding(@NonNull LinearLayout rnLiveBoardCourseInclude,
      @NonNull RecyclerView rvFaq, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rnLiveBoardCourseInclude;
    this.faqList = rvFaq;
    this.header = tvHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // id starts at rv_faq and moves to tv_header only after the list is found, so the message
    // names the first missing view. If rv_faq is absent, the message names rv_faq even when
    // tv_header is also absent.
    int id = R.id.rv_faq;
      // The layout is inflated with a null parent and attachToRoot set to false, so the returned
      // view is the layout's own root, not attached to anything. The caller must add it to a
      // hierarchy.
      View view = inflater.inflate(R.layout.recycler_item_live_row_course_include, null, false);
      RecyclerView rvFaq = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_faq);
      if (rvFaq != null) {
        id = R.id.tv_header;
        AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(view,R.id.tv_header);
        if (tvHeader != null) {
          // The cast assumes the layout's root is a LinearLayout. Any other root class throws
          // ClassCastException instead of the missing-view exception.
          return new FaqHeaderBinding((LinearLayout) view, rvFaq, tvHeader);
        }
      }
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
