package in.quaralix.prep.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shows a few lines and expands to the whole text on a tap (and shrinks on the next). */
public class ExpandableTextView extends AppCompatTextView {
    /** Told after each tap whether the text is now shrunk. */
    public interface OnStateChangeListener {
        void onStateChanged(boolean isShrink);
    }

    private static final int COLLAPSED_LINES = 3;
    private boolean shrunk = true;
    private OnStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> toggle());
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isShrunk() {
        return shrunk;
    }

    public void toggle() {
        shrunk = !shrunk;
        setMaxLines(shrunk ? COLLAPSED_LINES : Integer.MAX_VALUE);
        if (listener != null) {
            listener.onStateChanged(shrunk);
        }
    }
}
