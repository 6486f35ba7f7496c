/*
 * EditText that uses its right-hand compound drawable as a clear button. init saves that drawable,
 * registers CleanableFocusListener and CleanableTextWatcher with this view, and starts with the
 * drawable hidden. setClearDrawableVisible puts the drawable back or removes it and keeps the
 * other three drawables. A touch released over the drawable's horizontal band empties the text.
 */
package com.galdara.main.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清空按钮输入框 - EditText
 *
 *
 */
public class CleanableEditText extends EditText {

    /**
     * Index 2 of getCompoundDrawables is the right drawable; it is null if the layout sets none,
     * and then showing it shows nothing.
     */
    private Drawable clearDrawable; // 清空按钮
    boolean focused;

    /**
     * 构造方法
     */
    public CleanableEditText(Context context) {
        super(context);
        // Every constructor ends in init, so the drawable is captured after the superclass has
        // applied any layout attributes.
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // 一定要先获取图片
        clearDrawable = getCompoundDrawables()[2];
        setOnFocusChangeListener(new CleanableFocusListener(this));
        addTextChangedListener(new CleanableTextWatcher(this));
        // 初始化清空按钮
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_UP :
                // 判断是否点击在清空按钮区域内
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < (getWidth() - getPaddingRight()));

                // The band runs from the inner edge of the total right padding (which includes the
                // drawable) to the plain right padding. For example, width 300, total right
                // padding 60 and padding 10 give x in (240, 290). Only x is tested, so any y
                // counts.
                if (isInnerWidth) {
                    setText("");
                }

                break;
        }
        // Normal EditText touch handling still runs after the text is cleared.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清空按钮的显示与隐藏
     */
    protected void setClearDrawableVisible(boolean clearVisible) {
        Drawable rightDrawable = clearVisible ? clearDrawable : null;
        // Re-reads the other three drawables on each call so that only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }
}
