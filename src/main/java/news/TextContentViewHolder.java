package news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A text row of a news list; app.ui.listeners.ClickDispatcher (mode 1) calls its click callback with code 100. */
public class TextContentViewHolder extends RecyclerView.ViewHolder {
    public final Function1<Integer, Unit> onItemClick;

    public TextContentViewHolder(View itemView, Function1<Integer, Unit> onItemClick) {
        super(itemView);
        this.onItemClick = onItemClick;
    }
}
