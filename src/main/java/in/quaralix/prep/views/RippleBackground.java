/*
 * Builds a centered stack of identical circle views inside a RelativeLayout, plus one AnimatorSet
 * that grows and fades them in a staggered loop. The constructor reads the styled attributes and
 * derives the shared Paint, the circle size and the per-circle delay. It then adds rippleCount
 * circle views with three infinite animators each. Each inner circle view draws with the outer
 * view's paint and stroke width, so those fields are state shared by both classes.
 */
package in.quaralix.prep.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import in.quaralix.prep.R;

import java.util.ArrayList;

/**
 * A RelativeLayout which shows animated ripple circles centered in the layout.
 * Color, stroke width, radius, duration, ripple count, scale and fill type are read from the view's attributes.
 */
public class RippleBackground extends RelativeLayout {

	public int rippleColor;
	public float rippleStrokeWidth;
	public float rippleRadius;
	public int rippleDuration;
	public int rippleCount;
	public int rippleDelay;
	public int rippleStyle;
	public float rippleScale;
    public Paint ripplePaint;
    public ArrayList<RippleView> rippleViewArrayList = new ArrayList<RippleView>();
	public AnimatorSet animatorSet;
	public LayoutParams rippleLayoutParams;
	public boolean animationRunning = false;
	public ArrayList<Animator> animatorList;


	public RippleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);

		// In the layout editor the constructor returns before reading attributes, so no circles or
		// animators are created there.
		if (isInEditMode())
			return;

		if (null == attrs) {
			throw new IllegalArgumentException("Attributes should be provided to this view,");
		}

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
		rippleColor = typedArray.getColor(0, getResources().getColor(R.color.rippelColor));
		rippleStrokeWidth = typedArray.getDimension(5, getResources().getDimension(R.dimen.rippleStrokeWidth));
		rippleRadius = typedArray.getDimension(2, getResources().getDimension(R.dimen.rippleRadius));
		rippleDuration = typedArray.getInt(1, 3000);
		rippleCount = typedArray.getInt(3, 6);
		rippleScale = typedArray.getFloat(4, 6.0f);
		rippleStyle = typedArray.getInt(6, 0);
		typedArray.recycle();

		// Spreads the circles evenly over one cycle: with the defaults of 3000 ms and 6 circles,
		// each starts 500 ms after the previous one. rippleCount must be nonzero, because integer
		// division by zero throws.
		rippleDelay = rippleDuration / rippleCount;

		ripplePaint = new Paint();
		ripplePaint.setAntiAlias(true);

		// style 0 fills the circles, any other value draws only their outline
		if (rippleStyle == 0) {
			// A filled circle has no outline, so zeroing the width keeps the stroke out of both
			// the box size and the drawn radius.
			rippleStrokeWidth = 0;
			ripplePaint.setStyle(Paint.Style.FILL);
		} else
			ripplePaint.setStyle(Paint.Style.STROKE);

		ripplePaint.setColor(rippleColor);

		// Square box big enough for the radius plus the stroke on both sides, e.g. radius 64 and
		// stroke 2 give a 132 px side.
		final int rippleDiameter = (int) ((rippleRadius + rippleStrokeWidth) * 2);
		rippleLayoutParams = new LayoutParams(rippleDiameter, rippleDiameter);
		rippleLayoutParams.addRule(CENTER_IN_PARENT, TRUE);

		animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

		// it adds ripple views to the view for animating
		animatorList = new ArrayList<Animator>();
		for (int i = 0; i < rippleCount; i++) {
			final RippleView rippleView = new RippleView(getContext());
			addView(rippleView, rippleLayoutParams);
            rippleViewArrayList.add(rippleView);
			final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, rippleScale);
			scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
			// Circle i waits i * rippleDelay only before its first run. With INFINITE repeats and
			// RESTART it then loops back to back, so the stagger between circles is kept.
			scaleXAnimator.setStartDelay(i * rippleDelay);
			scaleXAnimator.setDuration(rippleDuration);
			animatorList.add(scaleXAnimator);
			final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, rippleScale);
			scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
			scaleYAnimator.setStartDelay(i * rippleDelay);
			scaleYAnimator.setDuration(rippleDuration);
			animatorList.add(scaleYAnimator);
			// Alpha falls from opaque to transparent over the same duration as the scale, so each
			// circle fades out as it reaches full size.
			final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
			alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
			alphaAnimator.setStartDelay(i * rippleDelay);
			alphaAnimator.setDuration(rippleDuration);
			animatorList.add(alphaAnimator);
		}
		// All animators, three per circle, start together under the set's accelerate-decelerate
		// interpolator.
		animatorSet.playTogether(animatorList);
	}

	/**
	 * Stops the ripple animation if it is running.
	 */
	public void stopRippling() {
		if (animationRunning) {
			animatorSet.end();
			animationRunning = false;
		}
	}

    /**
	 * A single ripple circle.
	 */
	public class RippleView extends View {

		public RippleView(final Context context) {
			super(context);
			// Each circle starts invisible, so nothing shows until its visibility is changed.
			this.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onDraw(final Canvas canvas) {
			// Insetting by the stroke width keeps an outline inside the view: a 132 px box gives a
			// 66 px center and a 64 px drawn radius.
			final int radius = (Math.min(getWidth(), getHeight())) / 2;
			canvas.drawCircle(radius, radius, radius - rippleStrokeWidth, ripplePaint);
		}
	}
}
