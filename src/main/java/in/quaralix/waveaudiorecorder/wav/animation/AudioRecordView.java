package in.quaralix.waveaudiorecorder.wav.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A recording level meter: each amplitude added becomes a bar at the right end, and older bars
 * move left and drop off when the view is full.
 */
public class AudioRecordView extends View {
    public enum AlignTo {
        CENTER, BOTTOM
    }

    /** Amplitude that fills the view's height (the MediaRecorder maximum). */
    private static final int MAX_AMPLITUDE = 32767;
    private static final float CHUNK_WIDTH = 6f;
    private static final float CHUNK_SPACE = 2f;
    private final List<Integer> chunks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AlignTo alignTo = AlignTo.CENTER;
    private boolean softTransition;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
        paint.setStrokeWidth(CHUNK_WIDTH);
    }

    public void setChunkAlignTo(AlignTo alignTo) {
        this.alignTo = alignTo;
    }

    public void setChunkRoundedCorners(boolean rounded) {
        paint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    }

    public void setChunkSoftTransition(boolean soft) {
        softTransition = soft;
    }

    /** Adds one bar for amplitude (0 to 32767; larger values are capped). */
    public void update(int amplitude) {
        int value = Math.max(0, Math.min(MAX_AMPLITUDE, amplitude));
        if (softTransition && !chunks.isEmpty()) {
            value = (value + chunks.get(chunks.size() - 1)) / 2;
        }
        chunks.add(value);
        int fit = getWidth() > 0 ? (int) (getWidth() / (CHUNK_WIDTH + CHUNK_SPACE)) : 0;
        while (fit > 0 && chunks.size() > fit) {
            chunks.remove(0);
        }
        invalidate();
    }

    public void setAmplitude(int amplitude) {
        update(amplitude);
    }

    /** Clears all bars. */
    public void recreate() {
        chunks.clear();
        invalidate();
    }

    public List<Integer> getChunks() {
        return chunks;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float x = getWidth() - chunks.size() * (CHUNK_WIDTH + CHUNK_SPACE);
        for (int value : chunks) {
            float barHeight = Math.max(1f, height * value / MAX_AMPLITUDE);
            float top = alignTo == AlignTo.CENTER ? (height - barHeight) / 2f : height - barHeight;
            canvas.drawLine(x, top, x, top + barHeight, paint);
            x += CHUNK_WIDTH + CHUNK_SPACE;
        }
    }

    // The bar list under the name the recording page clears it by, with the drawn width and the
    // bar widths it resets beside it.
    public final List<Integer> chunkHeights = chunks;
    public final List<Float> chunkWidths = new ArrayList<>();
    public float drawnWidth;
}
