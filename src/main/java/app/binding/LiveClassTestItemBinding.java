/*
 * Inflates a test card for a list. It keeps typed references to the start button, the questions
 * and result sections, and the text views for title, description, status, time, questions, score,
 * total score, accuracy and result. inflate() looks up nineteen children in a fixed order, one
 * nested null check per view, and builds the binding only when all succeed. The first missing view
 * ends the chain with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

/**
 * Live class test item binding.
 */
public final class LiveClassTestItemBinding implements ViewBinding {
    /**
     * The card at the layout's root; getRoot() returns it, so it is the view a list adapter
     * attaches.
     */
    public final CardView rootView;
    public final AppCompatButton startTestButton;
    /**
     * questionsLayout and resultLayout are separate ConstraintLayout sections, each required by
     * inflate() and both exposed, so callers can change their visibility independently.
     */
    public final ConstraintLayout questionsLayout;
    public final ConstraintLayout resultLayout;
    public final AppCompatTextView accuracyExamText;
    public final AppCompatTextView descText;
    public final AppCompatTextView questionsExamText;
    public final AppCompatTextView resultExamText;
    public final AppCompatTextView scoreExamText;
    public final AppCompatTextView timeExamText;
    public final AppCompatTextView titleExamText;
    public final AppCompatTextView totalScoreExamText;
    // the test's status line, read by the live-class feed
    public final AppCompatTextView statusExamText;

    /**
     * Takes 21 views but keeps 13. rootView2 repeats the root, and the seven LinearLayout rows are
     * accepted and dropped. The text views after totalScoreExamLayout run alphabetically by id, so
     * statusExamText sits between scoreExamText and timeExamText here although its field is
     * declared last.
     */
    public LiveClassTestItemBinding(
        CardView rootView,
        AppCompatButton startTestButton,
        ConstraintLayout questionsLayout,
        ConstraintLayout resultLayout,
        CardView rootView2,
        LinearLayout accuracyExamLayout,
        LinearLayout questionsExamLayout,
        LinearLayout resultExamLayout,
        LinearLayout resultsLayout,
        LinearLayout scoreExamLayout,
        LinearLayout timeExamLayout,
        LinearLayout totalScoreExamLayout,
        AppCompatTextView accuracyExamText,
        AppCompatTextView descText,
        AppCompatTextView questionsExamText,
        AppCompatTextView resultExamText,
        AppCompatTextView scoreExamText,
        AppCompatTextView statusExamText,
        AppCompatTextView timeExamText,
        AppCompatTextView titleExamText,
        AppCompatTextView totalScoreExamText
    ) {
        this.rootView = rootView;
        this.startTestButton = startTestButton;
        this.questionsLayout = questionsLayout;
        this.resultLayout = resultLayout;
        this.accuracyExamText = accuracyExamText;
        this.descText = descText;
        this.questionsExamText = questionsExamText;
        this.resultExamText = resultExamText;
        this.scoreExamText = scoreExamText;
        this.timeExamText = timeExamText;
        this.titleExamText = titleExamText;
        this.totalScoreExamText = totalScoreExamText;
        this.statusExamText = statusExamText;
    }

    /**
     * The card is inflated with a null parent and is not attached, so the caller must add
     * getRoot() to its container.
     */
    public static LiveClassTestItemBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.recycler_item_live_class_tests, null, false);
        // id is set to the next view's resource id before each lookup, so when a check fails, id
        // still names that view. For example, if cl_result is absent, the first two checks pass,
        // id holds R.id.cl_result, and the message names cl_result.
        int id = R.id.btn_start_test;
        // findChildViewById searches below the root, not the root itself, and returns null when no
        // descendant has the id; that null is what each following check tests.
        AppCompatButton startTestButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btn_start_test);
        if (startTestButton != null) {
            id = R.id.cl_questions;
            ConstraintLayout questionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_questions);
            if (questionsLayout != null) {
                id = R.id.cl_result;
                ConstraintLayout resultLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_result);
                if (resultLayout != null) {
                    // The cast runs only after the first three lookups pass; a root that is not a
                    // CardView throws ClassCastException here rather than the missing-view
                    // exception.
                    CardView rootView2 = (CardView) rootView;
                    id = R.id.ll_accuracy_exam;
                    // The seven LinearLayout rows from here to ll_total_score_exam are required,
                    // so a layout lacking any of them fails even though the binding never exposes
                    // them.
                    LinearLayout accuracyExamLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_accuracy_exam);
                    if (accuracyExamLayout != null) {
                        id = R.id.ll_questions_exam;
                        LinearLayout questionsExamLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_questions_exam);
                        if (questionsExamLayout != null) {
                            id = R.id.ll_result_exam;
                            LinearLayout resultExamLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_result_exam);
                            if (resultExamLayout != null) {
                                id = R.id.ll_results;
                                LinearLayout resultsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_results);
                                if (resultsLayout != null) {
                                    id = R.id.ll_score_exam;
                                    LinearLayout scoreExamLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_score_exam);
                                    if (scoreExamLayout != null) {
                                        id = R.id.ll_time_exam;
                                        LinearLayout timeExamLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_time_exam);
                                        if (timeExamLayout != null) {
                                            id = R.id.ll_total_score_exam;
                                            LinearLayout totalScoreExamLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_total_score_exam);
                                            if (totalScoreExamLayout != null) {
                                                id = R.id.tv_accuracy_exam;
                                                // The nine text views below are looked up in the
                                                // same alphabetical order as their constructor
                                                // parameters, so a new view must be added both to
                                                // this chain and to the parameter list in matching
                                                // order.
                                                AppCompatTextView accuracyExamText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_accuracy_exam);
                                                if (accuracyExamText != null) {
                                                    id = R.id.tv_desc_exam;
                                                    AppCompatTextView descText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc_exam);
                                                    if (descText != null) {
                                                        id = R.id.tv_questions_exam;
                                                        AppCompatTextView questionsExamText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_questions_exam);
                                                        if (questionsExamText != null) {
                                                            id = R.id.tv_result_exam;
                                                            AppCompatTextView resultExamText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_result_exam);
                                                            if (resultExamText != null) {
                                                                id = R.id.tv_score_exam;
                                                                AppCompatTextView scoreExamText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_score_exam);
                                                                if (scoreExamText != null) {
                                                                    id = R.id.tv_status_exam;
                                                                    // The status line is checked between score and time,
                                                                    // following the alphabetical order of the ids, not
                                                                    // the order the fields are declared in.
                                                                    AppCompatTextView statusExamText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_status_exam);
                                                                    if (statusExamText != null) {
                                                                        id = R.id.tv_time_exam;
                                                                        AppCompatTextView timeExamText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_time_exam);
                                                                        if (timeExamText != null) {
                                                                            id = R.id.tv_title_exam;
                                                                            AppCompatTextView titleExamText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_exam);
                                                                            if (titleExamText != null) {
                                                                                id = R.id.tv_total_score_exam;
                                                                                AppCompatTextView totalScoreExamText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_score_exam);
                                                                                if (totalScoreExamText != null) {
                                                                                    // rootView2 appears twice, as the root and as the
                                                                                    // fifth argument, and both are the same CardView;
                                                                                    // the explicit casts have already checked every
                                                                                    // argument's type.
                                                                                    return new LiveClassTestItemBinding(rootView2, startTestButton, questionsLayout, resultLayout, rootView2, accuracyExamLayout, questionsExamLayout, resultExamLayout, resultsLayout, scoreExamLayout, timeExamLayout, totalScoreExamLayout, accuracyExamText, descText, questionsExamText, resultExamText, scoreExamText, statusExamText, timeExamText, titleExamText, totalScoreExamText);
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
        // Reached only when a lookup returned null. getResourceName gives the full
        // "package:type/entry" form, for example "Missing required view with ID:
        // in.quaralix.prep:id/tv_status_exam".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
