/*
 * Button that builds its own pressed look. On the first touch while clickable, it captures the
 * button's current rendering into a bitmap, brightens every pixel and keeps the result as the
 * pressed background. Down and move events show that bitmap. Up calls the listener set by
 * setMyOnClick and restores the saved normal background, as any other action also does.
 * setClickable also records the flag, so a disabled button skips all of this and only Button's own
 * handler runs.
 */
package com.galdara.main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 登陆界面获取验证码 TimeButton
 *
 *
 */
public class TimeButton extends Button {

    // 按下时的背景图片
    private Bitmap pressedBitmap = null;

    // 普通状态样式
    private Drawable normalBackground = null;

    // 是否可以点击
    private boolean clickEnabled = true;

    //点击事件
    private OnClickListener clickListener = null ;


    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);



    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);




    }

    /**
     * Kept separate from setOnClickListener. onTouchEvent calls it on ACTION_UP wherever the
     * finger is lifted; DaoJiShi registers its start logic here.
     */
    public void setMyOnClick(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public void setClickable(boolean clickable) {

        // Overridden so that Button's clickable state and this class's flag change together;
        // DaoJiShi disables the button this way during a countdown.
        super.setClickable(clickable);

        // 记录当前可否点击的状态
        this.clickEnabled = clickable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 如果可以点击，则改变背景图
        if (clickEnabled) {
            // 获取按钮原始背景
            if (normalBackground == null) {
                // Captured once, on the first clickable touch, so a background set later is not
                // restored.
                normalBackground = getBackground();
            }

            // 生成按下时的样式
            if (pressedBitmap == null) {
                int w = getWidth();
                int h = getHeight();

                // Built only once per instance and sized to the button at that moment.
                pressedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                // 新建画板（画板之上有画布，画布之上有画笔）
                Canvas canvas = new Canvas(pressedBitmap);

                // 调整控件的位置
                layout(0, 0, w, h);

                // 从画板的画布上获取控件的背景效果（也就是对原有按钮的一个备份）
                draw(canvas);

                // 循环把背景像素设定到新的图片上
                int[] argb_cache = new int[w * h];
                // Reads every pixel row by row, with a stride of w.
                pressedBitmap.getPixels(argb_cache, 0, w, 0, 0, w, h);

                for (int i = 0; i != argb_cache.length; ++i) {
                    // e.g. a channel of 128 becomes 114, 0 becomes 50 and 255 becomes 177.
                    argb_cache[i] = brighten(argb_cache[i]);
                }

                // A new bitmap is built from the brightened array and replaces the captured one.
                pressedBitmap = Bitmap.createBitmap(argb_cache, w, h,
                        Bitmap.Config.ARGB_8888);

                setWidth(w);
                setHeight(h);
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // 设置按下的样式（处理后的图片）
                    setBackgroundDrawable(new BitmapDrawable(pressedBitmap));

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    setBackgroundDrawable(new BitmapDrawable(pressedBitmap));
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // 结束后恢复到原始状态
                    if (clickListener != null) {
                        // The listener runs before the background is restored.
                        clickListener.onClick(this);
                    }
                    setBackgroundDrawable(normalBackground);
                    break;
                }
                default: {
                    // Covers cancel and any other action so the pressed look does not stay behind.
                    setBackgroundDrawable(normalBackground);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 改变背景颜色：每个颜色分量取 0.5 倍再加 50，透明度不变
     */
    private int brighten(int rgb) {

        // Arithmetic shift sign-extends an alpha of 0xFF to -1, and shifting it back at the end
        // restores the same top byte. Each extracted byte is written back to its original
        // position, so the channel order never changes.
        int alpha = rgb >> 24;
        int r = clampChannel((rgb & 0xff) * 0.5f + 50);
        rgb >>= 8;

        int g = clampChannel((rgb & 0xff) * 0.5f + 50);
        rgb >>= 8;

        int b = clampChannel((rgb & 0xff) * 0.5f + 50);
        return (alpha << 24) | (b << 16) | (g << 8) | r;
    }

    /**
     * 颜色分量变化，上限255
     */
    private int clampChannel(float cs) {

        // The cast truncates, e.g. 177.5 becomes 177.
        int x = (int) cs;
        return x > 255 ? 255 : x;
    }
}
