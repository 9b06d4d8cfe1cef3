package com.quaralix.lib.timer.datewheeler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of labels (days, months or years): the selected label sits in the middle between its
 * neighbours, a vertical drag moves the selection one row per row height, and the listener hears
 * the new index when the finger lifts. With looping on, the wheel wraps from the last label to the
 * first; with it off, the selection stops at the ends.
 */
public class DateLoopView extends View {
    /** Told the index of the label that ends up selected. */
    public interface LoopScrollListener {
        void onItemSelect(int item);
    }

    private static final int VISIBLE_ROWS = 5;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selected;
    private float downY;
    private int downSelected;
    private LoopScrollListener listener;
    public boolean loopEnabled = true;

    public DateLoopView(Context context) {
        this(context, null);
    }

    public DateLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setFakeBoldText(true);
        setTextSize(16);
    }

    public void setArrayList(List<String> list) {
        items = list == null ? new ArrayList<>() : list;
        selected = clamp(selected);
        invalidate();
    }

    public void setInitPosition(int position) {
        selected = clamp(position);
        invalidate();
    }

    public int getSelectedItem() {
        return selected;
    }

    public boolean isLoop() {
        return loopEnabled;
    }

    public void setLoop(boolean loop) {
        loopEnabled = loop;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        textPaint.setTextSize(px);
        selectedPaint.setTextSize(px);
        invalidate();
    }

    public void setListener(LoopScrollListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        selected = clamp(selected);
        invalidate();
    }

    /** The index position rows away from the selection, or -1 past an end when not looping. */
    protected int indexAt(int position) {
        int n = items.size();
        if (n == 0) {
            return -1;
        }
        if (loopEnabled) {
            return ((position % n) + n) % n;
        }
        return position < 0 || position >= n ? -1 : position;
    }

    private int clamp(int position) {
        int index = indexAt(position);
        if (index >= 0) {
            return index;
        }
        return items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, position));
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : textPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getTextSize() * 2 * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float x = textX();
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int index = indexAt(selected + offset);
            if (index < 0) {
                continue;
            }
            Paint paint = offset == 0 ? selectedPaint : textPaint;
            float y = getHeight() / 2f + offset * row - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(items.get(index), x, y, paint);
        }
    }

    /** Where labels are drawn across the view: centred here. */
    protected float textX() {
        return getWidth() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                selected = clamp(downSelected + Math.round((downY - event.getY()) / rowHeight()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                selected = clamp(downSelected + Math.round((downY - event.getY()) / rowHeight()));
                invalidate();
                if (listener != null) {
                    listener.onItemSelect(selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
