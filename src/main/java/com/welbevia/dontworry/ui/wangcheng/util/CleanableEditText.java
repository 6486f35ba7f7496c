/*
 * EditText with a clear button: the right-side drawable present at creation is kept aside and
 * shown only while the field is focused and non-empty, and lifting a touch over it empties the
 * text. CleanFocusListener and the text watcher added in initialize switch the icon through
 * setClearDrawableVisible, sharing the package-visible focused flag.
 */
package com.welbevia.dontworry.ui.wangcheng.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CleanableEditText extends EditText {

    public CleanableEditText(Context context) {
        super(context);
        this.initialize();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize();
    }

    private void initialize() {
        // Index 2 of getCompoundDrawables is the right drawable; if none was set this is null and
        // the icon never appears.
        clearIcon = getCompoundDrawables()[2];
        this.setOnFocusChangeListener(new CleanFocusListener(this));
        this.addTextChangedListener(new CleanTextWatcher(this));
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                boolean isInnerWidth;
                int rightEdge;
                rightEdge = getWidth() - getTotalPaddingRight();
                // The hit zone is the strip between the text area and the right padding: with
                // width 400, padding 10 and total right padding 60, x between 340 and 390 clears;
                // without a right drawable both bounds are 390, so no touch clears.
                isInnerWidth = (event.getX() > rightEdge) && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    this.setText("");
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    protected void setClearDrawableVisible(boolean visibility) {
        Drawable rightDrawable;
        if (visibility) {
            rightDrawable = clearIcon;
        } else {
            rightDrawable = null;
        }
        // Left, top and bottom drawables are kept; only the right slot is swapped.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }

    private Drawable clearIcon;
    boolean focused;
}
