// The GIS SDK's TranslateAnimator.
package com.torrerio.mapping.dyn;

/**
 * Moves an element by (deltaX, deltaY) map units over the duration. The element's points stay
 * where they are; getDeltaX/getDeltaY give the offset reached so far, which the drawing applies.
 */
public class TranslateAnimator extends Animator {
	private double toDeltaX;
	private double toDeltaY;
	private double deltaX = 0;
	private double deltaY = 0;

	public TranslateAnimator(double deltaX, double deltaY, int duration) {
		this.toDeltaX = deltaX;
		this.toDeltaY = deltaY;
		this.mDuration = duration;
		this.mType = 3;
	}

	public double getDeltaX() {
		return deltaX;
	}

	public double getDeltaY() {
		return deltaY;
	}

	@Override
	void start() {
		isStarted = true;
		mStartTime = System.currentTimeMillis();
		deltaX = 0;
		deltaY = 0;
	}

	@Override
	boolean advance() {
		if (!isStarted) {
			return false;
		}
		if (deltaX == toDeltaX && deltaY == toDeltaY) {
			isStarted = false;
			return false;
		}
		long elapsed = System.currentTimeMillis() - mStartTime;
		if (elapsed < mDuration) {
			double rate = 1.0 * elapsed / mDuration;
			deltaX = toDeltaX * rate;
			deltaY = toDeltaY * rate;
		} else {
			deltaX = toDeltaX;
			deltaY = toDeltaY;
		}
		return true;
	}

	@Override
	protected Animator clone() {
		return new TranslateAnimator(toDeltaX, toDeltaY, mDuration);
	}
}
