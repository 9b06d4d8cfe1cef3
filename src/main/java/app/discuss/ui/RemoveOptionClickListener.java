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
            createPost.editOptionsRecyclerView.setAdapter(createPost.optionEditAdapter);
            createPost.correctAnswerIndex = -1;
            createPost.answerOptionAdapter.selectOption(-1);
            createPost.correctAnswerCheck.setChecked(false);
            ArrayList<String> options = createPost.optionList;
            // With no options, or only one, the list is reset instead of shrunk.
            if (options == null) {
                createPost.resetOptions();
            } else if (options.size() <= 1) {
                createPost.resetOptions();
            } else {
                ArrayList<String> optionList = createPost.optionList;
                // Only the last option is ever removed.
                optionList.remove(optionList.size() - 1);
                createPost.answerOptionAdapter.j(createPost.optionList.size());
                createPost.updateOptions(true);
                createPost.optionsRecyclerView.r0(createPost.optionList.size() - 1);
                createPost.optionEditAdapter.focusIndex = createPost.optionList.size() - 1;
                OptionEditAdapter optionEditAdapter = createPost.optionEditAdapter;
                // correctAnswerIndex is -1 at this point, so the edit list marks no option as
                // correct.
                optionEditAdapter.correctIndex = createPost.correctAnswerIndex;
                optionEditAdapter.a.b();
                if(createPost.addOptionButton.getVisibility() == View.VISIBLE && createPost.optionList.size()!=12)
                    createPost.updateOptions(true);
            }

    }
}
