/*
 * A RelativeLayout that reveals or hides itself by sliding a clip edge across its width. setShown
 * starts a 100 ms linear ClipAnimation that moves progress between 0 and 1, dispatchDraw clips the
 * children to the part that progress uncovers, and onAnimationEnd sets the final visibility.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class SlideRevealLayout extends RelativeLayout implements Animation.AnimationListener {
	public static final int SLIDE_DURATION = 100;

	/**
	 * Target state of the last setShown call; ClipAnimation runs progress up to 1 when this is
	 * true and down to 0 when it is false.
	 */
	private boolean shown = false;
	private float progress = 0;
	private Path clipPath = new Path();
	private ClipAnimation slideAnimation = new ClipAnimation();

	private class ClipAnimation extends Animation {
		@Override
        protected void applyTransformation (float interpolatedTime, Transformation transformation) {
			SlideRevealLayout.this.progress = SlideRevealLayout.this.shown
					? interpolatedTime : 1 - interpolatedTime;
			SlideRevealLayout.this.invalidate();
			super.applyTransformation(interpolatedTime, transformation);
		}
	}


	public SlideRevealLayout (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		slideAnimation.setDuration(SLIDE_DURATION);
		slideAnimation.setInterpolator(new LinearInterpolator());
	}
	
    public SlideRevealLayout(Context context) {
        this(context, null, 0);
    }

    public SlideRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


	public void setShown(boolean shown) {
		if (shown) {
			// Showing starts only from a non-visible state, so a repeat call while the view is
			// already visible does nothing.
			if (getVisibility() != View.VISIBLE) {
				this.shown = true;
				this.clearAnimation();
				this.setVisibility(View.VISIBLE);
				slideAnimation.setAnimationListener(SlideRevealLayout.this);
				this.startAnimation(slideAnimation);
			}
			
		} else {
			// Hiding keeps the view visible while progress falls, and onAnimationEnd then sets
			// GONE.
			if (getVisibility() != View.GONE) {
				this.shown = false;
				slideAnimation.setAnimationListener(SlideRevealLayout.this);
				this.clearAnimation();
				this.setVisibility(View.VISIBLE);
				this.startAnimation(slideAnimation);
			}
		}
	}


	/**
	 * Returns the target state, so it turns false as soon as hiding starts, before the panel has
	 * slid away.
	 */
	public boolean isRevealed() {
		return shown;
	}


	@Override
	protected void dispatchDraw(Canvas canvas) {
        // Clip drawing to the right-hand part revealed so far
        clipPath.reset();
		// With a width of 300 and a progress of 0.25, the clip spans x 225 to 300, so the panel
		// grows from the right edge.
		clipPath.addRect(
                getWidth() * (1 - progress),
                0,
                getWidth(),
                getBottom(),
				Path.Direction.CW);
		canvas.clipPath(clipPath, Region.Op.INTERSECT);
		
		super.dispatchDraw(canvas);
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		this.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationStart(Animation animation) {}
}
