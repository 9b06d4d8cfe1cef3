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
    private String textReadMore = "";

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setOnClickListener(v -> toggle());
    }

    /** The label offered for expanding (the item's "read more" text); read by screens, it does not change the shown text. */
    public String getTextReadMore() {
        return textReadMore;
    }

    public void setTextReadMore(String textReadMore) {
        this.textReadMore = textReadMore == null ? "" : textReadMore;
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

    // The IGL blog pages' calls: the read-more label, whether a tap toggles the text, the font, and
    // the view that takes the read-more tap (the text itself).
    private boolean clickEnabled = true;

    public void setReadMoreText(String text) {
        setTextReadMore(text);
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
        setOnClickListener(enabled ? v -> toggle() : null);
    }

    public void setFontFamily(android.graphics.Typeface typeface) {
        setTypeface(typeface);
    }

    public android.widget.TextView getReadMoreTextView() {
        return this;
    }
}
