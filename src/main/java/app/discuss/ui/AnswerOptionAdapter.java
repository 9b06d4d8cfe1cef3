/*
 * Shows one lettered circle per answer option so the user can mark the correct answer. Each row
 * gets an OptionClickListener that checks the option text and records the choice, and selectOption
 * lets callers set or clear the highlight. The green row is whichever position equals
 * selectedIndex when rows are bound, so a change to it appears only after the adapter is notified.
 */
package app.discuss.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

import java.util.ArrayList;

import app.binding.TitleRowBinding;
import app.callbacks.OptionsCallback;
import androidx.viewbinding.ViewBindings;

public class AnswerOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Labels by position; the twelve entries give rows 0 to 11 the letters A to L.
     */
    public String[] optionLabels = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};

    public Context context;
    public OptionsCallback callback;
    public ArrayList<String> answers;
    /**
     * -1 means no option is highlighted. OptionClickListener also writes this field directly.
     */
    public int selectedIndex = -1;

    public AnswerOptionAdapter(Context context, ArrayList<String> answers, OptionsCallback callback) {
        this.context = context ;
        this.answers = answers;
        this.callback = callback;
    }

    /**
     * Redraws every row because the previous highlight also has to be cleared, and its row is not
     * stored. Passing -1 clears all highlights.
     */
    public void selectOption(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public class AnswerOptionViewHolder extends RecyclerView.ViewHolder {

        public TitleRowBinding binding;

        public AnswerOptionViewHolder(TitleRowBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (answers == null) return 0;
        return answers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        AnswerOptionViewHolder answerOptionViewHolder = (AnswerOptionViewHolder) holder;
        answerOptionViewHolder.binding.label.setText(optionLabels[position]);

        // A new listener is attached on every bind, so the position it captures matches the row's
        // current one.
        answerOptionViewHolder.itemView.setOnClickListener(new OptionClickListener(this, position, answerOptionViewHolder));

        // Both branches set a background, because a recycled view keeps the outline from its last
        // bind.
        if(selectedIndex == position) {
            answerOptionViewHolder.binding.label.setBackgroundResource(R.drawable.disc_empty_circle_outline_green);
        } else {
            answerOptionViewHolder.binding.label.setBackgroundResource(R.drawable.disc_empty_circle_outline);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_item_options_answer, parent, false);
        // Only the label view is looked up. If it is missing, creation throws with the id's
        // resource name instead of binding a null.
        TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.bind_option_tv_item_index);
        if (label == null) {
            String resourceName = view.getResources().getResourceName(R.id.bind_option_tv_item_index);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new AnswerOptionViewHolder(new TitleRowBinding((RelativeLayout) view, label));
    }
}
