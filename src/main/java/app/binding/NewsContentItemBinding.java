/*
 * Inflates a news content list item and binds its title, description, read-more text and
 * separator. inflate looks up four children by id, throws with the missing id's name if any is
 * absent, and passes the root twice so innerLayout is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

public final class NewsContentItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView readMoreText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View separatorView;

  /**
   * Fields are filled by argument position, not by argument name: title becomes descriptionText,
   * subTitle becomes readMoreText and descriptionTxt becomes titleText. inflate passes its views
   * in the matching order, so each field ends up holding the view with the corresponding id.
   */
  public NewsContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contaier, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView descriptionTxt,
      @NonNull View separator) {
    this.rootView = rootView;
    this.innerLayout = contaier;
    this.descriptionText = title;
    this.readMoreText = subTitle;
    this.titleText = descriptionTxt;
    this.separatorView = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns a detached view, and the root cast below requires the layout's root
    // element to be a RelativeLayout.
    View view = inflater.inflate(R.layout.recycler_item_obviren_news_content_list, null, false);
    RelativeLayout rootLayout = (RelativeLayout) view;
    // id tracks the lookup in progress so the exception can name the one that failed.
    int id;
    // A missing child breaks out of the labeled block, skipping the return; the lookups run in the
    // order description, read more, title, separator.
    missingId: {
      id = R.id.tv_content_description;
      AppCompatTextView descriptionTxt =
          (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_content_description);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.tv_content_read_more;
      AppCompatTextView readMoreTv =
          (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_content_read_more);
      if (readMoreTv == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      AppCompatTextView titleTxt = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_content_title);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.view_content_separator;
      View viewContentSeparator = ViewBindings.findChildViewById(view, R.id.view_content_separator);
      if (viewContentSeparator == null) {
        break missingId;
      }

      // Traced end to end: the view at tv_content_description is passed as title and lands in
      // descriptionText. The view at tv_content_read_more lands in readMoreText and the view at
      // tv_content_title lands in titleText. rootLayout fills both rootView and innerLayout.
      return new NewsContentItemBinding(rootLayout, rootLayout, descriptionTxt, readMoreTv,
          titleTxt, viewContentSeparator);
    }
    // getResourceName converts the failing int id into its resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
