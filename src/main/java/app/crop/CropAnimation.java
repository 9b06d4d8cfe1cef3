/*
 * Moves a crop overlay and an image view from a starting state to a target state over 300 ms with
 * accelerate-decelerate easing. Callers fill the initial and target rectangle, point and matrix
 * fields before starting the animation. On each frame, applyTransformation computes every current
 * value from its initial and target value through HtmlUtils.interpolate using the eased time. It
 * then pushes the results to the overlay and the image view and redraws both. The current arrays
 * are reused on every frame, and when the run ends the animation removes itself from the image
 * view.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import util.HtmlUtils;

import in.quaralix.prep.utils.crop_image.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    public final float[] targetCropPoints;
    public final float[] initialCropPoints;
    public final RectF targetCropRect;
    public final RectF initialCropRect;
    public final float[] targetImageMatrix;
    public final float[] initialImageMatrix;
    public final RectF currentCropRect;
    public final float[] currentCropPoints;
    public final float[] currentImageMatrix;
    public final ImageView imageView;
    public final CropOverlayView cropOverlay;

    public CropAnimation(ImageView imageView, CropOverlayView cropOverlay) {
        // Point arrays hold eight floats each; currentCropPoints has the same length, so the frame
        // loop walks all eight.
        this.targetCropPoints = new float[8];
        this.initialCropPoints = new float[8];
        this.targetCropRect = new RectF();
        this.initialCropRect = new RectF();
        // Nine values is the layout Matrix.getValues and setValues use for a 3x3 matrix.
        this.targetImageMatrix = new float[9];
        this.initialImageMatrix = new float[9];
        this.currentCropRect = new RectF();
        this.currentCropPoints = new float[8];
        this.currentImageMatrix = new float[9];
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;
        // Fill-after keeps the last frame's transformation applied once the 300 ms run finishes.
        this.setDuration(300);
        this.setFillAfter(true);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
        // The animation is its own listener, so onAnimationEnd below runs when it finishes.
        this.setAnimationListener(this);
    }

    // Interpolates the crop window, its bound points and the image matrix for this frame.
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        this.currentCropRect.left = HtmlUtils.interpolate(this.initialCropRect.left, this.targetCropRect.left, interpolatedTime, this.targetCropRect.left);
        this.currentCropRect.top = HtmlUtils.interpolate(this.initialCropRect.top, this.targetCropRect.top, interpolatedTime, this.targetCropRect.top);
        this.currentCropRect.right = HtmlUtils.interpolate(this.initialCropRect.right, this.targetCropRect.right, interpolatedTime, this.targetCropRect.right);
        this.currentCropRect.bottom = HtmlUtils.interpolate(this.initialCropRect.bottom, this.targetCropRect.bottom, interpolatedTime, this.targetCropRect.bottom);
        // The overlay receives the blended window before its bounds are updated for this frame.
        this.cropOverlay.setCropWindowRect(this.currentCropRect);

        int i;
        for (i = 0; i < this.currentCropPoints.length; ++i) {
            this.currentCropPoints[i] = HtmlUtils.interpolate(this.initialCropPoints[i], this.targetCropPoints[i], interpolatedTime, this.targetCropPoints[i]);
        }

        // Bounds are computed against the image view's current pixel size on each frame.
        this.cropOverlay.setBounds(this.currentCropPoints, this.imageView.getWidth(), this.imageView.getHeight());

        for (i = 0; i < this.currentImageMatrix.length; ++i) {
            this.currentImageMatrix[i] = HtmlUtils.interpolate(this.initialImageMatrix[i], this.targetImageMatrix[i], interpolatedTime, this.targetImageMatrix[i]);
        }

        // Values are written into the matrix returned by getImageMatrix and handed back through
        // setImageMatrix so the view applies them.
        Matrix matrix = this.imageView.getImageMatrix();
        matrix.setValues(this.currentImageMatrix);
        this.imageView.setImageMatrix(matrix);
        // Both views are invalidated so the new matrix and crop window are drawn in the same
        // frame.
        this.imageView.invalidate();
        this.cropOverlay.invalidate();
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Detaches the finished animation from the image view.
        this.imageView.clearAnimation();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
