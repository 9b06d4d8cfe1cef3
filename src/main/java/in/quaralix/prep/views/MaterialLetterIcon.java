package in.quaralix.prep.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A filled circle showing the first letter of a name (user initials in posts, chat and leaderboards). */
public class MaterialLetterIcon extends View {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letter = "";

    public MaterialLetterIcon(Context context) {
        this(context, null);
    }

    public MaterialLetterIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapePaint.setColor(Color.GRAY);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setFakeBoldText(true);
    }

    public void setShapeColor(int color) {
        shapePaint.setColor(color);
        invalidate();
    }

    /** Keeps only the first character of text, upper-cased; null or empty text shows no letter. */
    public void setLetter(String text) {
        letter = text == null || text.trim().isEmpty() ? "" : text.trim().substring(0, 1).toUpperCase();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, shapePaint);
        letterPaint.setTextSize(radius);
        canvas.drawText(letter, cx, cy - (letterPaint.descent() + letterPaint.ascent()) / 2f, letterPaint);
    }
}
