/*
 * Button with its own pressed look. While clickable, its first touch snapshots the button into a
 * bitmap, lightens every pixel to make a pressed image and remembers the current background; down
 * and move show the pressed image, up calls the listener set with setMyOnClick then restores the
 * background, and other actions restore it too. The event is passed on to Button's own handling
 * afterwards in every case.
 */
package com.welbevia.dontworry.ui.wangcheng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class TimeButton extends Button {

    public TimeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyOnClick(View.OnClickListener click) {
        this.clickListener = click;
    }

    private View.OnClickListener clickListener;

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Keeps a copy of the flag so onTouchEvent can skip the custom pressed handling when the
        // button is not clickable.
        this.clickable = clickable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickable) {
            if (normalBackground == null) {
                normalBackground = this.getBackground();
            }
            // Built only once, so later changes to size, text or background are not reflected in
            // the pressed image.
            if (pressedBitmap == null) {
                int width = this.getWidth();
                int height = this.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Laying out at the current size and drawing into the bitmap captures the button
                // as it looks now, text included.
                this.layout(0, 0, width, height);
                this.draw(canvas);
                // 数组，依次表示每个像素的颜色
                int[] pixels = new int[width * height];
                // 获取width*height矩形内的像素颜色
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int i = 0; i != pixels.length; i++) {
                    pixels[i] = lightenPixel(pixels[i]);
                }
                // 创建按下状态的图像
                pressedBitmap = Bitmap.createBitmap(pixels, width, height,
                        Bitmap.Config.ARGB_8888);
                // Fixes the button to the snapshot's size in pixels.
                this.setWidth(width);
                this.setHeight(height);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.setBackgroundDrawable(new BitmapDrawable(pressedBitmap));
                    break;
                case MotionEvent.ACTION_UP:
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    this.setBackgroundDrawable(normalBackground);
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.setBackgroundDrawable(new BitmapDrawable(pressedBitmap));
                    break;
                default:
                    // Covers ACTION_CANCEL and any other action, so the pressed image does not
                    // stay visible.
                    this.setBackgroundDrawable(normalBackground);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private int lightenPixel(int color) {
        // 将指定像素拆分为四个部分
        int alpha = 0xFF & (color >> 24);
        int r = 0xFF & (color >> 16);
        int g = 0xFF & (color >> 8);
        int b = 0xFF & color;
        // 各分量减半再加50，压缩颜色范围
        r = clampColor(r * 0.5f + 50);
        g = clampColor(g * 0.5f + 50);
        b = clampColor(b * 0.5f + 50);
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }

    private int clampColor(float color) {
        int ret = (int) color;
        if (ret > 255) {
            return 255;
        }
        return ret;
    }

    private Bitmap pressedBitmap = null;
    private Drawable normalBackground = null;
    private boolean clickable = true;
}
