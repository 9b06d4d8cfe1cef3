/*
 * Binds the question-and-solution page under a NestedScrollView root. The page holds question and
 * solution web views, three banner web views, status, time and read-more controls, an info layer
 * and a RecyclerView. inflateSolutionQuestion inflates the layout and resolves 27 child IDs one
 * after another, each lookup nested inside the success of the previous one. The binding is built
 * only when all 27 are present; otherwise a NullPointerException names the first absent ID. The
 * root is cast rather than looked up, and it is stored as both rootView and questionLayerScroll.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

public final class SolutionQuestionBinding implements ViewBinding {
  /**
   * When built by inflateSolutionQuestion, this points at the same NestedScrollView as
   * questionLayerScroll.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The three banner web views and webView/webViewSolution all share the QuaraLixWebView type.
   * Only the argument order tells them apart.
   */
  @NonNull
  public final QuaraLixWebView bannerQuestionWebView;

  /**
   * This is the second of the three banners in argument order, after bannerQuestionWebView and
   * before bannerSolutionWebView.
   */
  @NonNull
  public final QuaraLixWebView bannerSolutionEndWebView;

  @NonNull
  public final QuaraLixWebView bannerSolutionWebView;

  /**
   * errorImageView, infoImageView and readmoreLessImageview are all ImageViews, resolved in that
   * relative order from error_image_view, info_image_view and readmore_less_imageview.
   */
  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final LinearLayout expandCollapseLayout;

  @NonNull
  public final ImageView infoImageView;

  /**
   * infolayer is the LinearLayout resolved right after info_image_view and before line_divider.
   */
  @NonNull
  public final LinearLayout infolayer;

  /**
   * Typed as a plain View, so the line_divider element may be of any view class.
   */
  @NonNull
  public final View lineDivider;

  /**
   * This is not a separate child. The factory casts the inflated root to NestedScrollView and
   * passes it both here and as rootView.
   */
  @NonNull
  public final NestedScrollView questionLayerScroll;

  /**
   * questionTextview and questionTotalTextview are TextViews resolved back to back, so they are
   * easy to swap in the constructor call without a compile error.
   */
  @NonNull
  public final TextView questionTextview;

  @NonNull
  public final TextView questionTotalTextview;

  /**
   * readmoreLessImageview and readmoreLessTextview are looked up back to back, the ImageView
   * first.
   */
  @NonNull
  public final ImageView readmoreLessImageview;

  @NonNull
  public final TextView readmoreLessTextview;

  /**
   * This is the only RecyclerView here, taken from recycler_view; this binding sets neither its
   * adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * solutionCard and solutionLayer are both LinearLayouts, resolved from the different IDs
   * solution_card and solution_layer.
   */
  @NonNull
  public final LinearLayout solutionCard;

  @NonNull
  public final LinearLayout solutionLayer;

  /**
   * statusGk and statusTextView are distinct TextViews from status_gk and status_text_view, and
   * statusLayoutGk and statusLayout are their same-typed LinearLayout counterparts.
   */
  @NonNull
  public final TextView statusGk;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout statusLayoutGk;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView timeTextView;

  /**
   * viewSolutionLayer comes from view_solution_layer, the 24th lookup in the chain.
   */
  @NonNull
  public final LinearLayout viewSolutionLayer;

  /**
   * webView and webViewSolution are the last two lookups, so a layout lacking either one fails
   * only after the other 25 views were found.
   */
  @NonNull
  public final QuaraLixWebView webView;

  @NonNull
  public final QuaraLixWebView webViewSolution;

  /**
   * Many parameters share a type: five QuaraLixWebViews, several TextViews and several
   * LinearLayouts. Reordering them still compiles but silently assigns views to the wrong fields.
   */
  public SolutionQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull QuaraLixWebView bannerQuestionWebView,
      @NonNull QuaraLixWebView bannerSolutionEndWebView,
      @NonNull QuaraLixWebView bannerSolutionWebView, @NonNull ImageView errorImageView,
      @NonNull LinearLayout expandCollapseLayout, @NonNull ImageView infoImageView,
      @NonNull LinearLayout infolayer, @NonNull View lineDivider,
      @NonNull LinearLayout questionLayer, @NonNull NestedScrollView questionLayerScroll,
      @NonNull TextView questionTextview, @NonNull TextView questionTotalTextview,
      @NonNull ImageView readmoreLessImageview, @NonNull TextView readmoreLessTextview,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout solutionCard,
      @NonNull LinearLayout solutionLayer, @NonNull TextView statusGk,
      @NonNull LinearLayout statusLayout, @NonNull LinearLayout statusLayoutGk,
      @NonNull TextView statusTextView, @NonNull RelativeLayout timeLayout,
      @NonNull TextView timeTextView, @NonNull TextView txtTime,
      @NonNull LinearLayout viewSolutionLayer, @NonNull TextView viewSolutionTextview,
      @NonNull QuaraLixWebView webView, @NonNull QuaraLixWebView webViewSolution) {
    this.rootView = rootView;
    this.bannerQuestionWebView = bannerQuestionWebView;
    this.bannerSolutionEndWebView = bannerSolutionEndWebView;
    this.bannerSolutionWebView = bannerSolutionWebView;
    this.errorImageView = errorImageView;
    this.expandCollapseLayout = expandCollapseLayout;
    this.infoImageView = infoImageView;
    this.infolayer = infolayer;
    this.lineDivider = lineDivider;
    this.questionLayerScroll = questionLayerScroll;
    this.questionTextview = questionTextview;
    this.questionTotalTextview = questionTotalTextview;
    this.readmoreLessImageview = readmoreLessImageview;
    this.readmoreLessTextview = readmoreLessTextview;
    this.recyclerView = recyclerView;
    this.solutionCard = solutionCard;
    this.solutionLayer = solutionLayer;
    this.statusGk = statusGk;
    this.statusLayout = statusLayout;
    this.statusLayoutGk = statusLayoutGk;
    this.statusTextView = statusTextView;
    this.timeLayout = timeLayout;
    this.timeTextView = timeTextView;
    this.viewSolutionLayer = viewSolutionLayer;
    this.webView = webView;
    this.webViewSolution = webViewSolution;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SolutionQuestionBinding inflateSolutionQuestion(@NonNull LayoutInflater inflater) {
      // The layout is inflated with a null parent and not attached, so the caller must place
      // getRoot() in a container, and no parent layout params are applied here.
      View root = inflater.inflate(R.layout.fragment_solution_question, null, false);

      // id is updated before every lookup. When one returns null, the nested ifs fall through to
      // the break and id still names that view. For example, if the three banners,
      // error_image_view and expand_collapse_layout are found but info_image_view is not, the
      // message carries info_image_view's resource name.
      int id;
      missingId: {
        id = R.id.bannerQuestionWebView;
        // ViewBindings.findChildViewById searches the root's descendants, skips the root itself
        // and returns null when nothing matches. The cast turns a match of the wrong type into a
        // ClassCastException instead of the missing-view error.
        QuaraLixWebView bannerQuestionWebView = (QuaraLixWebView) ViewBindings.findChildViewById(root, id);
        if (bannerQuestionWebView != null) {
          id = R.id.bannerSolutionEndWebView;
          QuaraLixWebView bannerSolutionEndWebView = (QuaraLixWebView) ViewBindings.findChildViewById(root, id);
          if (bannerSolutionEndWebView != null) {
            id = R.id.bannerSolutionWebView;
            QuaraLixWebView bannerSolutionWebView = (QuaraLixWebView) ViewBindings.findChildViewById(root, id);
            if (bannerSolutionWebView != null) {
              id = R.id.error_image_view;
              ImageView errorImageView = (ImageView) ViewBindings.findChildViewById(root, id);
              if (errorImageView != null) {
                id = R.id.expand_collapse_layout;
                LinearLayout expandCollapseLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (expandCollapseLayout != null) {
                  id = R.id.info_image_view;
                  ImageView infoImageView = (ImageView) ViewBindings.findChildViewById(root, id);
                  if (infoImageView != null) {
                    id = R.id.infolayer;
                    LinearLayout infolayer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (infolayer != null) {
                      id = R.id.line_divider;
                      // line_divider is accepted as any View, so no cast can fail at this step.
                      View lineDivider = ViewBindings.findChildViewById(root, id);
                      if (lineDivider != null) {
                        id = R.id.question_layer;
                        LinearLayout questionLayer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (questionLayer != null) {
                          // The root is used here instead of a lookup, because findChildViewById
                          // never matches the root. The cast requires the layout's top element to
                          // be a NestedScrollView, and it runs only after question_layer has been
                          // found.
                          NestedScrollView questionLayerScroll = (NestedScrollView) root;
                          id = R.id.question_textview;
                          TextView questionTextview = (TextView) ViewBindings.findChildViewById(root, id);
                          if (questionTextview != null) {
                            id = R.id.question_total_textview;
                            TextView questionTotalTextview = (TextView) ViewBindings.findChildViewById(root, id);
                            if (questionTotalTextview != null) {
                              id = R.id.readmore_less_imageview;
                              ImageView readmoreLessImageview = (ImageView) ViewBindings.findChildViewById(root, id);
                              if (readmoreLessImageview != null) {
                                id = R.id.readmore_less_textview;
                                TextView readmoreLessTextview = (TextView) ViewBindings.findChildViewById(root, id);
                                if (readmoreLessTextview != null) {
                                  id = R.id.recycler_view;
                                  RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                  if (recyclerView != null) {
                                    id = R.id.solution_card;
                                    LinearLayout solutionCard = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                    if (solutionCard != null) {
                                      id = R.id.solution_layer;
                                      LinearLayout solutionLayer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                      if (solutionLayer != null) {
                                        id = R.id.status_gk;
                                        TextView statusGk = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (statusGk != null) {
                                          id = R.id.status_layout;
                                          LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                          if (statusLayout != null) {
                                            id = R.id.status_layout_gk;
                                            LinearLayout statusLayoutGk = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                            if (statusLayoutGk != null) {
                                              id = R.id.status_text_view;
                                              TextView statusTextView = (TextView) ViewBindings.findChildViewById(root, id);
                                              if (statusTextView != null) {
                                                id = R.id.time_layout;
                                                RelativeLayout timeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                if (timeLayout != null) {
                                                  id = R.id.time_text_view;
                                                  TextView timeTextView = (TextView) ViewBindings.findChildViewById(root, id);
                                                  if (timeTextView != null) {
                                                    id = R.id.txt_time;
                                                    // txt_time is required like every other lookup, so
                                                    // its absence aborts the whole factory.
                                                    TextView txtTime = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (txtTime != null) {
                                                      id = R.id.view_solution_layer;
                                                      LinearLayout viewSolutionLayer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                      if (viewSolutionLayer != null) {
                                                        id = R.id.view_solution_text_view;
                                                        TextView viewSolutionTextview = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (viewSolutionTextview != null) {
                                                          id = R.id.webView;
                                                          QuaraLixWebView webView = (QuaraLixWebView) ViewBindings.findChildViewById(root, id);
                                                          if (webView != null) {
                                                            id = R.id.webView_Solution;
                                                            QuaraLixWebView webViewSolution = (QuaraLixWebView) ViewBindings.findChildViewById(root, id);
                                                            if (webViewSolution != null) {
                                                              // The arguments follow the constructor's parameter
                                                              // order exactly. questionLayerScroll appears twice,
                                                              // as rootView and as questionLayerScroll, so both
                                                              // fields reference the same view.
                                                              return new SolutionQuestionBinding(questionLayerScroll, bannerQuestionWebView, bannerSolutionEndWebView, bannerSolutionWebView, errorImageView, expandCollapseLayout, infoImageView, infolayer, lineDivider, questionLayer, questionLayerScroll, questionTextview, questionTotalTextview, readmoreLessImageview, readmoreLessTextview, recyclerView, solutionCard, solutionLayer, statusGk, statusLayout, statusLayoutGk, statusTextView, timeLayout, timeTextView, txtTime, viewSolutionLayer, viewSolutionTextview, webView, webViewSolution);
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }

        // Reached only when a lookup returned null, with id left at the ID that failed.
        break missingId;
      }

      // getResourceName returns the full name in package:type/entry form, for example one ending
      // in id/webView_Solution when the last lookup failed. An ID absent from the resources makes
      // it throw Resources.NotFoundException instead.
      String missingId = root.getResources().getResourceName(id);
      // A missing view is signalled with a NullPointerException, which callers see at inflation
      // time, before any field is read.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
