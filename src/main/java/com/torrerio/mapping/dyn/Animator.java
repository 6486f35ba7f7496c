// The GIS SDK's Animator: base of the dynamic
// layer's element animations.
package com.torrerio.mapping.dyn;

/**
 * An animation of one element over mDuration milliseconds. The element's DynamicView calls start()
 * once and then advance() for each frame until it returns false. Types: 1 alpha, 2 rotate, 3 translate.
 */
public abstract class Animator {
	protected int mDuration = 0;
	protected DynamicElement mElement;
	protected long mStartTime = 0;
	protected boolean isStarted = false;
	protected int mType = 0;

	public int getDuration() {
		return mDuration;
	}

	public int getType() {
		return mType;
	}

	public boolean isAnimating() {
		return isStarted;
	}

	void setElement(DynamicElement element) {
		this.mElement = element;
	}

	/** Starts the animation from the element's current state. */
	abstract void start();

	/** Moves the element one frame on; false once the animation has ended. */
	abstract boolean advance();

	@Override
	protected abstract Animator clone();
}
