/*
 * Draws a toggle switch whose height is half its width, with its geometry split into four equal
 * units. A thick track runs from unit 1 to unit 3 with round caps at both ends, and a white thumb
 * has a radius of one unit. Touches move the thumb to the finger's x. On release the thumb snaps
 * to the finger's half, and if the state changes the listener hears the new value before checked
 * is updated.
 */
package com.galdara.main.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.welbevia.cityservice.R;

//自定义滑动开关
public class SlideSwitch extends View {
	/**
	 * 画笔
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); 
	/**
	 * 监听器,如果需要，可以控制
	 */
    SwitchStateListener listener; 
    
	boolean checked = false;
	// 当前按钮X轴坐标
	float thumbX = 0;
	/**
	 * Set only in onMeasure, so all are 0 until the first measure pass.
	 */
	float centerY,viewWidth,unit,minX,maxX,strokeWidth;//centerY为开关y轴坐标
	
	final int parts = 4; //宽度等分数
	public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);


	}
	
	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	//确定控件的长和宽
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
         
         // Replaces the parent's height with width*2/4 in int division; for example, width 201
         // gives height 100.
         this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth() *  2 / parts );
         viewWidth = this.getMeasuredWidth();
         // With width 200: unit 50, stroke 100, track 50..150, thumb radius 50.
         unit =  viewWidth / parts;
         strokeWidth = 2f * unit;
         // Every measure pass puts the thumb at the side that matches checked.
         thumbX = checked ? 3f * unit : unit;
         // Int division here, unlike unit, so width 201 gives centerY 50.0 while unit is 50.25.
         centerY = this.getMeasuredWidth() / parts;
         minX = unit;
         maxX = 3f * unit;
    } 
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The clamp keeps the thumb on the track when a drag goes past either end.
		thumbX = thumbX > maxX ? maxX : thumbX;
		thumbX = thumbX < minX ? minX : thumbX;
		
//		左侧部分的线条
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(getResources().getColor(R.color.switchk));

        // The switchk segment runs from the left end to the thumb and the grey one from the thumb
        // to the right end, so the coloured part grows as the thumb moves right.
        canvas.drawLine(minX, centerY, thumbX, centerY, paint);
        
        
        paint.setColor(Color.GRAY);
		canvas.drawLine(thumbX, centerY, maxX, centerY, paint);
        
//		右侧灰色大圆
        paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		// Each cap has radius strokeWidth/2, so it rounds the track's end exactly.
		canvas.drawCircle(maxX, centerY, strokeWidth / 2, paint);
		
		paint.setColor(getResources().getColor(R.color.switchk));
		//左侧大圆
		canvas.drawCircle(minX,centerY, strokeWidth / 2, paint);
		
//		中间白圆
        paint.setColor(Color.WHITE);
        // The thumb is drawn last so it sits on top of the track and caps.
        canvas.drawCircle(thumbX, centerY, unit, paint);
        
	}

	/**
	 * 设置监听器
	 */
	public void setOnStateChangedListener(SwitchStateListener slideSwitchListener) {
		listener = slideSwitchListener; 
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event, including moves, updates thumbX; clamping waits until onDraw.
		thumbX = event.getX();
	    if(event.getAction() == MotionEvent.ACTION_UP){
	    	// On a 200-wide switch the split is at 100, and a release at exactly 100 counts as
	    	// off.
	    	if(thumbX > viewWidth / 2){
	    		thumbX = maxX;
	    		if(!checked){
	    			// Called without a null check, so a listener must be set before any release
	    			// that changes the state.
	    			listener.onStateChanged(true); 
	    			checked = true;
	    		}
	    	}else{
	    		thumbX = minX; 
	    		if(checked){
	    			listener.onStateChanged(false); 
	    			checked = false;
	    		}
	    	}
	    }
	    // Schedules a redraw after every event so the thumb follows the finger.
	    postInvalidate();
		// Returning true claims the whole gesture, so move and up events keep arriving.
		return true;
	}
	
}
