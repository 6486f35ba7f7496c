/*
 * Turns an element's style angle linearly by rotateDegree over mDuration milliseconds, starting
 * from the angle the element has at start. Each advance call writes the new angle until the end
 * angle is reached.
 */
package com.torrerio.mapping.dyn;

// Referenced classes of package com.torrerio.mapping.dyn:
//            Animator

public class RotateAnimator extends Animator
{

    private float endDegree;
    private float currentDegree;
    private float startDegree;
    private float rotateDegree;

    public RotateAnimator(float degree, int duration)
    {
        endDegree = 0.0F;
        currentDegree = 0.0F;
        startDegree = 0.0F;
        rotateDegree = 0.0F;
        configure(degree, duration);
    }

    /**
     * Copies the rotation amount, duration and progress, so the copy resumes from the source's
     * current angle.
     */
    public RotateAnimator(RotateAnimator rotateanimator)
    {
        endDegree = 0.0F;
        currentDegree = 0.0F;
        startDegree = 0.0F;
        rotateDegree = 0.0F;
        configure(rotateanimator.rotateDegree, rotateanimator.mDuration);
        startDegree = rotateanimator.startDegree;
        endDegree = rotateanimator.startDegree + rotateanimator.rotateDegree;
        currentDegree = rotateanimator.currentDegree;
        mType = 2;
    }

    private void configure(float degree, int duration)
    {
        mDuration = duration;
        rotateDegree = degree;
        mType = 2;
    }

    public float getRotateDegree()
    {
        return rotateDegree;
    }

    public void setRotateDegree(float degree)
    {
        rotateDegree = degree;
    }

    @Override
    void start()
    {
        isStarted = true;
        mStartTime = System.currentTimeMillis();
        // Reads the angle when the animation starts, so the rotation is relative to wherever the
        // element is at that moment.
        currentDegree = mElement.getStyle().getAngle();
        startDegree = mElement.getStyle().getAngle();
        endDegree = currentDegree + rotateDegree;
    }

    @Override
    boolean advance()
    {
        boolean flag = false;
        if(isStarted)
        {
            long l = System.currentTimeMillis() - mStartTime;
            if(currentDegree == endDegree)
                isStarted = false;
            else
            {
                // With start 30 and rotateDegree 90, at 500 ms of 1000 this gives 30 + 0.5*90 =
                // 75. Once the time runs out it snaps to endDegree, and the next call stops the
                // animator and returns false.
                if(l <= (long)mDuration)
                    currentDegree = startDegree + (float)l * 1.0F / (float)getDuration() * rotateDegree;
                else
                    currentDegree = endDegree;
                // currentDegree is kept unwrapped so it can equal endDegree; only the applied
                // angle is reduced, so 380 becomes 20.
                mElement.getStyle().setAngle(currentDegree % 360F);
                flag = true;
            }
        }
        return flag;
    }

    @Override
    protected Animator clone()
    {
        return new RotateAnimator(this);
    }
}
