/*
 * Shows each poll option with a horizontal bar for its share of the vote, coloured against the
 * poll's answer. Each bind builds a new ProgressBar and fills it from pollResult's percentage
 * strings. It gives the bar a green, red or gray drawable and puts it in the row's container in
 * place of the holder's previous bar. When animateProgress is set, the bar animates from 0. The
 * radio button is checked only on the row matching correctOption, and it cannot be clicked.
 */
package app.discuss.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LiveClassBinding;
import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.discuss.PollResult;
import utils.AppUtils;

public class PollResultAdapter extends RecyclerView.Adapter<PollResultAdapter.PollViewHolder> {

    public final String[] options;
    public final Activity activity;
    public final PollResult pollResult;
    /**
     * This is a one-based option number. onBindViewHolder unboxes it, so it must not be null.
     */
    public final Integer correctOption;
    public final boolean animateProgress;

    public PollResultAdapter(Activity activity, String[] options,
                             PollResult pollResult, Integer correctOption, boolean animateProgress) {
        this.activity = activity;
        this.options = options;
        this.pollResult = pollResult;
        this.correctOption = correctOption;
        this.animateProgress = animateProgress;
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        return this.options == null ? 0 : this.options.length;
    }

    @Override
    public void onBindViewHolder(@NonNull PollViewHolder holder, int position) {
        if (options == null || options.length <= position || options[position] == null) {
            return;
        }
        ((TextView) holder.binding.tvLiveclassSeeall).setText(AppUtils.fromHtml(options[position]));
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressBar.setLayoutParams(lp);
        progressBar.setIndeterminate(false);
        // prog stays 0 unless this row has a percentage string that parses, and it is also the
        // animation's end value.
        int prog = 0;
        if (pollResult.getPerc() != null && pollResult.getPerc().size() > position) {
            prog = 0;
            try {
                // The percent sign is stripped and the number truncated, so "66.7%" becomes 66.
                // Any parse error falls back to 0% in the catch.
                prog = (int) Double.parseDouble(
                        pollResult.getPerc().get(position).replace("%", ""));
                progressBar.setProgress(prog);
                ((TextView) holder.binding.tvLiveclassTitle).setText(prog + "%");
            } catch (Exception e) {
                progressBar.setProgress(0);
                ((TextView) holder.binding.tvLiveclassTitle).setText("0%");
            }
        } else {
            progressBar.setProgress(0);
            ((TextView) holder.binding.tvLiveclassTitle).setText("0%");
        }
        // A copt of 0 makes every bar gray. Otherwise the row at copt (one-based) is green, the
        // row at correctOption is red when it differs from copt, and the rest are gray. For
        // example, copt 2 and correctOption 3 make index 1 green and index 2 red.
        if (pollResult.getCopt() != 0) {
            if (pollResult.getCopt() == position + 1) {
                progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.green_progress));
            } else if (position + 1 == correctOption && !correctOption.equals(pollResult.getCopt())) {
                progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.red_progress));
            } else {
                progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.gray_progress));
            }
        } else {
            progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.gray_progress));
        }
        // A new bar is added on every bind, so without this removal a recycled holder would stack
        // bars in the container.
        if (holder.addedBar != null) {
            holder.binding.llParent.removeView(holder.addedBar);
        }
        holder.binding.llParent.addView(progressBar);
        holder.addedBar = progressBar;
        // When animation is off, the bar simply shows the value already set by setProgress above.
        if (animateProgress) {
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, prog);
            animation.setDuration(200);
            animation.setInterpolator(new LinearInterpolator());
            animation.start();
        }
        // correctOption is one-based and position is zero-based, hence the minus one.
        if (position == correctOption - 1) {
           ((RadioButton) holder.binding.rvLiveclassParent).setChecked(true);
        } else {
            ((RadioButton) holder.binding.rvLiveclassParent).setChecked(false);
        }
    }

    @NonNull
    @Override
    public PollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.disc_item_show_poll_result, parent, false);
        // missingId follows each lookup, so the exception names the first absent child view.
        int missingId = R.id.bind_poll_pb_percentage;
        RelativeLayout containerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bind_poll_pb_percentage);
        if (containerLayout != null) {
            missingId = R.id.bind_poll_rb_option;
            RadioButton optionButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.bind_poll_rb_option);
            if (optionButton != null) {
                missingId = R.id.bind_poll_tv_option;
                TextView optionText = (TextView) ViewBindings.findChildViewById(view, R.id.bind_poll_tv_option);
                if (optionText != null) {
                    missingId = R.id.bind_poll_tv_percentage;
                    TextView percentageText = (TextView) ViewBindings.findChildViewById(view, R.id.bind_poll_tv_percentage);
                    if (percentageText != null) {
                        LiveClassBinding binding = new LiveClassBinding((RelativeLayout) view, containerLayout,
                                optionButton, optionText, percentageText, 0);
                        return new PollViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public class PollViewHolder extends RecyclerView.ViewHolder {
        public LiveClassBinding binding;
        /**
         * Holds the bar this holder last added to llParent, so the next bind can remove it.
         */
        private ProgressBar addedBar;

        public PollViewHolder(LiveClassBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
            ( (RadioButton)binding.rvLiveclassParent).setClickable(false);
        }
    }
}
