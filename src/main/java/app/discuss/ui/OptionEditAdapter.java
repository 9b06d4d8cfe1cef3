/*
 * Shows editable text rows for the post's answer options, up to twelve. Each row has a letter and
 * an "Option n" hint, and the last row has a remove icon once there are at least three. Each bind
 * swaps the row's OptionTextWatcher for one tied to the row's position, so typing updates the
 * shared options list, and the remove icon hands off to RemoveOptionClickListener. Other classes
 * keep correctIndex in step, focusIndex picks the row to focus on the next bind, and isLastOption
 * is set during binding and read by the watchers.
 */
package app.discuss.ui;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

import java.util.ArrayList;

import app.binding.SearchBarBinding;
import app.callbacks.OptionsCallback;
import androidx.viewbinding.ViewBindings;

public class OptionEditAdapter extends RecyclerView.Adapter {

    /**
     * One label per row; the twelve entries match the row cap in getItemCount.
     */
    public final String[] optionLabels = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};

    public final ArrayList<String> options;
    /**
     * 1-based position among filled options, or -1 when no answer is chosen.
     */
    public int correctIndex;
    public final OptionsCallback callback;
    /**
     * -1 means no row asks for focus.
     */
    public int focusIndex = -1;
    /**
     * Shared by the whole adapter and set by the most recent bind, not stored per row; a watcher
     * reads it at the moment the text changes.
     */
    public boolean isLastOption = false;

    public OptionEditAdapter(Context context, ArrayList<String> options, int correctIndex, OptionsCallback callback) {
        this.options = options;
        this.correctIndex = correctIndex;
        this.callback = callback;

        LayoutInflater.from(context);
    }

    public class OptionEditViewHolder extends RecyclerView.ViewHolder {

        public SearchBarBinding binding;
        /**
         * Kept so the old watcher can be removed before a new one is added on rebind.
         */
        private OptionTextWatcher textWatcher;

        public OptionEditViewHolder(SearchBarBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // Single-line input that capitalises sentences.
            binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            binding.inputField.setSingleLine();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, and a list of twelve or more shows only the first twelve.
        if (options == null || options.size() >= 12) {
            return options != null ? 12 : 0;
        }
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        OptionEditViewHolder optionEditViewHolder = (OptionEditViewHolder) holder;
        // Uses the holder's adapter position rather than the index passed in.
        int mfinalI = optionEditViewHolder.getAdapterPosition();
        // Rows past index 11 are not bound, because no label exists for them.
        if (mfinalI <= 11) {
            // With four options, row 3 sets the flag true and rows 0 to 2 set it false.
            if (mfinalI < options.size() - 1) {
                isLastOption = false;
            } else {
                isLastOption = true;
            }


            optionEditViewHolder.binding.text.setText(optionLabels[mfinalI]);
            optionEditViewHolder.binding.inputField.setHint("Option " + (mfinalI + 1));


            // The old watcher has to be removed before setText, or the text set here would be
            // written back as an edit to the position this view held before.
            if (optionEditViewHolder.textWatcher != null) {
                optionEditViewHolder.binding.inputField.removeTextChangedListener(optionEditViewHolder.textWatcher);
            }

            if (!options.get(mfinalI).equals("")) {
                optionEditViewHolder.binding.inputField.setText(options.get(mfinalI));
            } else {
                optionEditViewHolder.binding.inputField.setText("");
            }

            // The new watcher carries this row's index.
            optionEditViewHolder.textWatcher = new OptionTextWatcher(this, mfinalI);
            optionEditViewHolder.binding.inputField.addTextChangedListener(optionEditViewHolder.textWatcher);


            // Only the last row can be removed, and only when it is the third or later, so this
            // icon never takes the list below two options.
            if (mfinalI > 1 && mfinalI == this.options.size() - 1) {
                optionEditViewHolder.binding.searchIcon.setVisibility(View.VISIBLE);
                optionEditViewHolder.binding.searchIcon.setOnClickListener(new RemoveOptionClickListener(this));

            } else {
                optionEditViewHolder.binding.searchIcon.setVisibility(View.INVISIBLE);
            }

            // Focuses the row that RemoveOptionClickListener marks after a deletion.
            if (mfinalI == focusIndex) {
                optionEditViewHolder.binding.inputField.requestFocus();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.disc_item_create_options, parent, false);

        // missingId follows the view currently being looked up, so the error names the first
        // required view that is missing.
        int missingId = R.id.bind_option_et_item_data;
        EditText input = (EditText) ViewBindings.findChildViewById(v, R.id.bind_option_et_item_data);
        if (input != null) {
            missingId = R.id.bind_option_iv_item_remove;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(v, R.id.bind_option_iv_item_remove);
            if (icon != null) {
                missingId = R.id.bind_option_tv_item_index;
                TextView label = (TextView) ViewBindings.findChildViewById(v, R.id.bind_option_tv_item_index);
                if (label != null) {
                    return new OptionEditViewHolder(new SearchBarBinding((RelativeLayout) v, input, icon, label));
                }
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
