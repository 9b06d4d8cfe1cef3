/*
 * Forwards a tap on a poll option row to PollOptionsAdapter.vote, passing the row's radio button
 * and the position captured when the listener was built.
 */
package app.discuss.ui;

import android.view.View;
import android.widget.RadioButton;

public final class RadioOptionClickListener implements View.OnClickListener {

    public final PollOptionsAdapter adapter;
    public final PollOptionsAdapter.PollOptionViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View v) {
        // The binding's IconElement must be a RadioButton, or this cast throws.
        this.adapter.vote((RadioButton) this.holder.getBinding().IconElement, this.position);
    }

    public RadioOptionClickListener(PollOptionsAdapter adapter, PollOptionsAdapter.PollOptionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
