/*
 * Sends a tap on a poll option to PollOptionsAdapter.vote, along with the holder's radio button
 * and the stored row position.
 */
package app.discuss.ui;

import android.view.View;
import android.widget.RadioButton;

public final class RadioOptionClickListenerAlt implements View.OnClickListener {

    public final PollOptionsAdapter adapter;
    public final PollOptionsAdapter.PollOptionViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View v) {
        // The cast throws unless IconElement is a RadioButton.
        this.adapter.vote((RadioButton) this.holder.getBinding().IconElement, this.position);
    }

    public RadioOptionClickListenerAlt(PollOptionsAdapter adapter, PollOptionsAdapter.PollOptionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
