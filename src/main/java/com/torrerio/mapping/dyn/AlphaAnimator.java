/*
 * Fades a dynamic element's style opacity in a straight line from a start alpha to a target alpha
 * over a duration in milliseconds. start() records the time and applies the start value. Each
 * later advance() call recomputes alpha from the elapsed time until the target is reached.
 */
package com.torrerio.mapping.dyn;

public class AlphaAnimator extends Animator {
	private int mToAlpha = 255;
	private int mCurrentAlpha = 0;
	private int mStartAlpha = 0;
	private int mDeltaAlpha = 0;
	
	public AlphaAnimator(int start, int to, int ms) {
		if(start < 0 || start > 255 || to < 0 || to > 255){
			throw new IllegalArgumentException("Alpha value must be between 0 to 255");
		}
		mStartAlpha = start;
		mToAlpha = to;
		mDuration = ms;
		// Signed, so a fade down (255 to 0 gives -255) interpolates the same way as a fade up.
		mDeltaAlpha = mToAlpha - mStartAlpha;
		this.mType = 1;
	}
	
	/**
	 * Copies only the fade settings; the target element and start time are not copied, so the copy
	 * needs its own start().
	 */
	public AlphaAnimator(AlphaAnimator source) {
		this.mStartAlpha = source.mStartAlpha;
		this.mToAlpha = source.mToAlpha;
		this.mDuration = source.mDuration;
		this.mDeltaAlpha = source.mDeltaAlpha;
		this.mType = 1;
	}

	@Override
	void start() {
		this.isStarted = true;
		mStartTime = System.currentTimeMillis();
		mElement.getStyle().setAlpha(mStartAlpha);
		mCurrentAlpha = mElement.getStyle().getAlpha();
	}

	@Override
	boolean advance() {
		boolean bRet = false;
		
		if(isStarted){ //Only started animation will animate again.
			long currentTime = System.currentTimeMillis();
			long durTime = currentTime - mStartTime;
			
			// Once the target was written by an earlier call, this call stops the run and returns
			// false.
			if(mCurrentAlpha == mToAlpha){
				isStarted = false;
			} else {
				if(durTime <= mDuration){
					// Example: 0 to 255 over 1000 ms at 400 ms gives rate 0.4, and the int cast
					// truncates 102.0 to alpha 102.
					float rate = 1.0f * durTime / getDuration();
					mCurrentAlpha = mStartAlpha + (int)(rate * mDeltaAlpha);
				} else {
					mCurrentAlpha = mToAlpha;
				}
				
				mElement.getStyle().setAlpha(mCurrentAlpha);
				bRet = true;
			}
		}
		
		return bRet;
	}

	@Override
	protected Animator clone() {
		AlphaAnimator animator = new AlphaAnimator(this);
		return animator;
	}

}
