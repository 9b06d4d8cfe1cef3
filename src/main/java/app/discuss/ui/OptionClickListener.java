package app.discuss.ui;

import android.view.View;
import android.widget.Toast;

import in.quaralix.prep.R;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

import java.util.ArrayList;

/**
 * Marks the tapped answer option as correct, but only if its text is not blank.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final AnswerOptionAdapter adapter;
    public final int position;
    public final AnswerOptionAdapter.AnswerOptionViewHolder holder;

    @Override
    public final void onClick(View v) {
        AnswerOptionAdapter.AnswerOptionViewHolder holder2;
        AnswerOptionAdapter adapter = this.adapter;
        int position = this.position;
        holder2 = holder;

        AnswerOptionAdapter answerOptionAdapter = adapter;

            ArrayList<String> answers = answerOptionAdapter.answers;
            // Catches positions that no longer exist because options were removed after binding.
            if (answers == null || answers.size() <= position) {
                Toast.makeText(answerOptionAdapter.context, "Oops. Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                return;
            } else if (answers.get(position).isEmpty()
                    || answerOptionAdapter.answers.get(position).trim().isEmpty()) {
                // Whitespace-only text is refused too, and the label goes back to the plain
                // outline.
                Toast.makeText(answerOptionAdapter.context, "Correct answer can not be empty", Toast.LENGTH_SHORT).show();
                holder2.binding.label.setBackgroundResource(R.drawable.disc_empty_circle_outline);
                return;
            }
            adapter.selectedIndex = position;
            holder2.binding.label.setBackgroundResource(R.drawable.disc_empty_circle_outline_green);
            // The adapter's callback must be a CreatePostBase, or this cast throws.
            CreatePostBase createPost = (CreatePostBase) answerOptionAdapter.callback;
            // The correct answer index counts only the non-empty options
            ArrayList<String> filledOptions = new ArrayList<>();
            // The index is 1-based. With options ["a", "", "c"] and position 2 it becomes 2. If
            // position is never reached among filled options, correctAnswerIndex keeps its old
            // value.
            for (int i = 0; i < createPost.options.size(); i++) {
                if (createPost.options.get(i) != null && !createPost.options.get(i).isEmpty()) {
                    filledOptions.add(createPost.options.get(i));
                    if (i == position) {
                        createPost.selectedAnswer = filledOptions.size();
                        break;
                    }
                }
            }
            createPost.noAnswerCheckBox.setChecked(false);
            OptionEditAdapter optionEditAdapter = createPost.optionsAdapter;
            if (optionEditAdapter != null) {
                // Keeps the edit list's correct index in step, so editing that option later clears
                // the choice.
                optionEditAdapter.correctIndex = createPost.selectedAnswer;
            }
            answerOptionAdapter.notifyDataSetChanged();

    }

    public OptionClickListener(AnswerOptionAdapter adapter, int position, AnswerOptionAdapter.AnswerOptionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

}
