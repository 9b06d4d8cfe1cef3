/*
 * Binds a row with two arrow images, two panels and two text views under a RelativeLayout root.
 * The constructor takes every view in positional order and keeps a subset. inflate looks each view
 * up by id and passes them in that order.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class ItemTestCardBinding implements ViewBinding {
  public final RelativeLayout root;

  public final AppCompatImageView thumbnail;

  public final AppCompatImageView badge;

  public final RelativeLayout layout1;

  public final RelativeLayout layout3;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Of the four RelativeLayout parameters, layout1 is stored as layout1 and layout4 as layout3, so
   * a caller must pass the views in exactly this order or the wrong panel lands in each field.
   */
  public ItemTestCardBinding(RelativeLayout root, CardView cardView,
      AppCompatImageView thumbnail, AppCompatImageView badge,
      RelativeLayout layout1, RelativeLayout layout2,
      RelativeLayout layout3, RelativeLayout layout4,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.layout1 = layout1;
    this.layout3 = layout4;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * A question-and-answer row of a course's content tab (live3_edge_faq_item): thumbnail is the
   * open arrow, badge the closed arrow, layout1 the answer panel, layout3 the question row, the
   * subtitle the question and the title the answer.
   */
  public static ItemTestCardBinding inflate(android.view.LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller adds the returned root to a container.
    View root = inflater.inflate(in.quaralix.prep.R.layout.live3_edge_faq_item, null, false);
    // The ids map by position: live3_faq_answer, the first RelativeLayout, lands in layout1, and
    // live3_faq_question, the fourth, lands in layout3. The answer text goes to titleText and the
    // question text to subtitleText. An absent id gives null from findViewById, and that null is
    // stored in the field; a non-RelativeLayout root throws ClassCastException.
    return new ItemTestCardBinding((RelativeLayout) root, (CardView) root.findViewById(in.quaralix.prep.R.id.live3_faq_card),
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_faq_arrow_down),
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_faq_arrow_right),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_faq_answer),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_faq_layout2),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_faq_layout3),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_faq_question),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_faq_answer_text),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_faq_question_text));
  }
}
