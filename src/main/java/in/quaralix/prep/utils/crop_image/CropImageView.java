/*
 * Shows a bitmap scaled to fit the view and keeps a crop window in the bitmap's own pixel
 * coordinates. Touches are mapped back into bitmap pixels through the inverse of the image matrix,
 * and a drag rebuilds the window from its start point to the current point. Drawing maps the
 * window forward through the same matrix to place the frame and the thirds grid on screen.
 * setImageBitmap has to run before setCropRect or getCroppedImage, because both read the bitmap's
 * size. setOptions picks the frame shape, when the grid shows, and whether drags are square.
 */
package in.quaralix.prep.utils.crop_image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture being cropped and its crop window. The window starts as the whole picture; a drag
 * draws a new one from where it starts to where it ends (square while the aspect ratio is fixed).
 */
public class CropImageView extends AppCompatImageView {

    /** When the window's thirds are drawn. */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }

    private Bitmap bitmap;
    /** The crop window in the picture's own pixels. */
    private final Rect window = new Rect();
    private final Paint frame = new Paint();
    private final Paint grid = new Paint();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixAspectRatio;
    private boolean touching;
    private float startX;
    private float startY;

    public CropImageView(Context context) {
        super(context);
        // FIT_CENTER makes the image matrix a uniform scale plus an offset, and the touch and draw
        // mappings both depend on that matrix.
        setScaleType(ScaleType.FIT_CENTER);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4f);
        frame.setColor(Color.WHITE);
        grid.setStrokeWidth(1f);
        grid.setColor(Color.LTGRAY);
    }

    public void setOptions(CropImageOptions options) {
        guidelines = options.guidelines;
        cropShape = options.cropShape;
        fixAspectRatio = options.fixAspectRatio;
    }

    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        // Each new bitmap resets the window to the whole picture; an 800x600 bitmap gives (0, 0,
        // 800, 600).
        window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setCropRect(Rect rect) {
        Rect clipped = new Rect(rect);
        // Clipping keeps the window inside the bitmap: (-50, -50, 100, 100) on 800x600 becomes (0,
        // 0, 100, 100). A rect with no overlap leaves the window as it was.
        if (clipped.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) window.set(clipped);
        invalidate();
    }

    /** The part of the picture inside the window, scaled down to fit maxWidth x maxHeight (0: any). */
    public Bitmap getCroppedImage(int maxWidth, int maxHeight) {
        Bitmap cropped = Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
        float scale = 1f;
        // The scale starts at 1 and only ever goes down. A 400x200 window with limits 100x100
        // gives min(0.25, 0.5) = 0.25, so the result is 100x50.
        if (maxWidth > 0) scale = Math.min(scale, maxWidth / (float) cropped.getWidth());
        if (maxHeight > 0) scale = Math.min(scale, maxHeight / (float) cropped.getHeight());
        if (scale >= 1f) return cropped;
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                Math.max(1, Math.round(cropped.getHeight() * scale)), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float[] point = {event.getX(), event.getY()};
        Matrix toPicture = new Matrix();
        // The inverted matrix turns view coordinates into bitmap pixels, so drags are measured in
        // the same units as the window.
        getImageMatrix().invert(toPicture);
        toPicture.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                startX = point[0];
                startY = point[1];
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = Math.abs(point[0] - startX);
                float height = Math.abs(point[1] - startY);
                // Taking the shorter side keeps the square inside the dragged box: a 120 by 80
                // drag becomes 80x80.
                if (fixAspectRatio) width = height = Math.min(width, height);
                // When the drag goes left or up, the window extends back from the start point, so
                // the corner where the drag began stays fixed.
                float left = point[0] < startX ? startX - width : startX;
                float top = point[1] < startY ? startY - height : startY;
                // A drag shorter than one pixel, such as a plain tap, leaves the window unchanged.
                if (width >= 1 && height >= 1) {
                    setCropRect(new Rect(Math.round(left), Math.round(top), Math.round(left + width), Math.round(top + height)));
                }
                // touching stays true only during moves, so ON_TOUCH shows the grid while dragging
                // and hides it after the finger lifts.
                touching = event.getActionMasked() == MotionEvent.ACTION_MOVE;
                invalidate();
                return true;
            default:
                // Other actions, such as a cancel, clear touching and are not consumed.
                touching = false;
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF shown = new RectF(window);
        // Maps the window from bitmap pixels to view coordinates, the inverse of the mapping used
        // for touches.
        getImageMatrix().mapRect(shown);
        if (cropShape == CropShape.OVAL) canvas.drawOval(shown, frame);
        else canvas.drawRect(shown, frame);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            // i = 1 and 2 place lines at one third and two thirds; a shown width of 300 starting
            // at 0 gives x = 100 and 200.
            for (int i = 1; i < 3; i++) {
                float x = shown.left + shown.width() * i / 3;
                float y = shown.top + shown.height() * i / 3;
                canvas.drawLine(x, shown.top, x, shown.bottom, grid);
                canvas.drawLine(shown.left, y, shown.right, y, grid);
            }
        }
    }
}
