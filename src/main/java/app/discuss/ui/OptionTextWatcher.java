/*
 * Copies the text typed into one option row into the shared options list. When the option being
 * edited is the chosen correct answer, it also clears that choice.
 */
package app.discuss.ui;

import android.text.Editable;
import android.text.TextWatcher;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public class OptionTextWatcher implements TextWatcher{

    public final OptionEditAdapter adapter;
    public final int optionIndex;

    public OptionTextWatcher(OptionEditAdapter optionEditAdapter, int mfinalI) {
        this.adapter = optionEditAdapter;
        this.optionIndex = mfinalI ;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Writes happen only while the adapter's most recently bound row was the last option, and
        // only for an index that still exists in the list.
        if(adapter.isLastOption) {
            if(adapter.options.size() > optionIndex) {
                adapter.options.set(optionIndex, s.toString());
                ((CreatePostBase) adapter.callback).options = adapter.options;
            }
        }

        // correctIndex is 1-based, so row 2 matches a correctIndex of 3. Editing the chosen answer
        // clears the selection and scrolls the answer list to its end.
        if(optionIndex==adapter.correctIndex-1){
            CreatePostBase createPost = (CreatePostBase) adapter.callback;
            createPost.selectedAnswer = -1;
            createPost.answerAdapter.selectOption(-1);
            createPost.correctOptionRecycler.smoothScrollToPosition(createPost.options.size() - 1);
        }
    }
}
