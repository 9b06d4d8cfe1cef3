/*
 * Handles a checked change for one of two screens, chosen by the integer passed with the owner.
 * Type 0 treats the owner as the create-post screen and toggles its "not sure" answer. Any other
 * value treats the owner as the solution screen and switches the question language. The owner is
 * stored untyped and cast in each branch, so a type that does not match its owner throws
 * ClassCastException. The language branch sets the shared data handler's observe-language flag
 * before its work and clears it afterwards.
 */
package app.discuss;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import in.quaralix.prep.databinding.ActivitySolutionInfinateBinding;
import app.discuss.ui.AnswerOptionAdapter;
import app.dialogs.AppConstants;
import app.ui.base.BaseActivity;
import in.quaralix.prep.R;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;
import in.quaralix.prep.ui.component.testsection.TestModuleViewModel;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;

public final class CompoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object owner;

    /**
     * Type 0 expects a CreatePostBase; any other value expects a SolutionModuleActivity.
     */
    public CompoundCheckedListener(BaseActivity activity, int i) {
        this.type = i;
        this.owner = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.type) {
            case 0: {
                CreatePostBase post = (CreatePostBase) this.owner;
                // 999 marks the "not sure" answer
                if (checked) {
                    // Checking stores the not-sure value, and the adapter selection is set to the
                    // same value so it matches selectedAnswer.
                    post.selectedAnswer = 999;
                    AnswerOptionAdapter adapter = post.answerAdapter;
                    if (adapter != null) {
                        adapter.selectOption(999);
                    }
                } else if (post.selectedAnswer == 999) {
                    post.selectedAnswer = -1;
                }
                return;
            }
            default: {
                SolutionModuleActivity activity = (SolutionModuleActivity) this.owner;
                // The handler singleton may be absent, so each use of it is null-checked.
                LargeDataHandler.Companion companion = LargeDataHandler.Companion;
                LargeDataHandler instance = companion.getInstance();
                if (instance != null) {
                    instance.setObserveLanguage(true);
                }
                // Checked selects language 1 and highlights hindiTxt; unchecked selects 0 and
                // highlights englishTxt. The view model's question number and the handler's
                // language type get the same value. The emphasised label is black in day mode or
                // white in night mode, and the other label uses the card description colour.
                if (checked) {
                    activity.getViewModel().setQuestionNumber(1);
                    LargeDataHandler handler = companion.getInstance();
                    if (handler != null) {
                        handler.setLanguageType(1);
                    }
                    AppConstants appConstants = AppConstants.INSTANCE;
                    // The night-mode flag is read from the LoginPref preferences and defaults to
                    // day mode when unset.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
                    sharedPreferences.edit();
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        activity.getBinding().hindiTxt.setTextColor(activity.getResources().getColor(R.color.const_black));
                        activity.getBinding().englishTxt
                                .setTextColor(activity.getResources().getColor(R.color.const_gk_card_desc_text));
                    } else {
                        activity.getBinding().hindiTxt.setTextColor(activity.getResources().getColor(R.color.const_white));
                        activity.getBinding().englishTxt
                                .setTextColor(activity.getResources().getColor(R.color.const_gk_card_desc_text));
                    }
                } else {
                    activity.getViewModel().setQuestionNumber(0);
                    LargeDataHandler handler = companion.getInstance();
                    if (handler != null) {
                        handler.setLanguageType(0);
                    }
                    AppConstants appConstants = AppConstants.INSTANCE;
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
                    sharedPreferences.edit();
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        activity.getBinding().hindiTxt
                                .setTextColor(activity.getResources().getColor(R.color.const_gk_card_desc_text));
                        activity.getBinding().englishTxt.setTextColor(activity.getResources().getColor(R.color.const_black));
                    } else {
                        activity.getBinding().hindiTxt
                                .setTextColor(activity.getResources().getColor(R.color.const_gk_card_desc_text));
                        activity.getBinding().englishTxt.setTextColor(activity.getResources().getColor(R.color.const_white));
                    }
                }
                // The observe-language flag is lowered only after the view model, language type
                // and label colours are all updated.
                LargeDataHandler handler = companion.getInstance();
                if (handler != null) {
                    handler.setObserveLanguage(false);
                }
                return;
            }
        }
    }
}
