package app.discuss.ui;

import android.view.View;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

import java.util.ArrayList;

/**
 * Removes the last option and clears any correct-answer choice.
 */
public class RemoveOptionClickListener implements View.OnClickListener {

    public final OptionEditAdapter adapter;

    public RemoveOptionClickListener(OptionEditAdapter optionEditAdapter) {
        this.adapter = optionEditAdapter ;
    }

    @Override public void onClick(View v) {
            CreatePostBase createPost = (CreatePostBase) adapter.callback;
            // Setting the adapter again makes the list drop and rebind its rows.
            createPost.optionsRecycler.setAdapter(createPost.optionsAdapter);
            createPost.selectedAnswer = -1;
            createPost.answerAdapter.selectOption(-1);
            createPost.noAnswerCheckBox.setChecked(false);
            ArrayList<String> options = createPost.options;
            // With no options, or only one, the list is reset instead of shrunk.
            if (options == null) {
                createPost.resetOptions();
            } else if (options.size() <= 1) {
                createPost.resetOptions();
            } else {
                ArrayList<String> optionList = createPost.options;
                // Only the last option is ever removed.
                optionList.remove(optionList.size() - 1);
                createPost.answerAdapter.notifyItemRemoved(createPost.options.size());
                createPost.setAddOptionVisible(true);
                createPost.correctOptionRecycler.smoothScrollToPosition(createPost.options.size() - 1);
                createPost.optionsAdapter.focusIndex = createPost.options.size() - 1;
                OptionEditAdapter optionEditAdapter = createPost.optionsAdapter;
                // correctAnswerIndex is -1 at this point, so the edit list marks no option as
                // correct.
                optionEditAdapter.correctIndex = createPost.selectedAnswer;
                optionEditAdapter.notifyDataSetChanged();
                if(createPost.addOptionsLayout.getVisibility() == View.VISIBLE && createPost.options.size()!=12)
                    createPost.setAddOptionVisible(true);
            }

    }
}
