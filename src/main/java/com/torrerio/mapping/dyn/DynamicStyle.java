package com.torrerio.mapping.dyn;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 动态元素风格的基类
 *
 */
public class DynamicStyle
{
	/**
	 * Color.rgb gives fully opaque colors; text and line default to (0,0,250), back to
	 * (0,250,250).
	 */
	private int textColor = Color.rgb(0,0,250);
	private int lineColor = Color.rgb(0,0,250);
	private int backColor = Color.rgb(0,250,250);
	private float size = 1.0f;
	private Bitmap background = null;
	/**
	 * Scale 1.0 and angle 0 leave the drawing unscaled and unrotated; a null background means none
	 * is set.
	 */
	private float scale = 1.0f;
	private float angle = 0;
	/**
	 * 255 is fully opaque. setAlpha stores any int without clamping it to 0-255.
	 */
	private int alpha = 255;
	
	/**
	 * 
	 * 设置透明度(对应Android 传入的alpha 值类型为Int,取值范围是0-255 使用时需根据
	 * 实际需要做调整)
	 * 
	 * @param alpha
	 *            透明度
	 */
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}
	
	/**
	 * 获取透明度(对应Android 传入的alpha 值类型为Int,取值范围是0-255 使用时需根据
	 * 实际需要做调整)
	 * 
	 * @return 透明度
	 */
	public int getAlpha()
	{
		return alpha;
	}
	
	/**
	 * 设置风格对象的文本颜色
	 * @param textColor 风格对象的文本颜色
	 */
	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
	}
	
	/**
	 * 获得风格对象的文本颜色
	 * @return 风格对象的文本颜色
	 */
	public int getTextColor()
	{
		return textColor;
	}
	/**
	 * 设置风格对象的轮廓线颜色
	 * @param lineColor 风格对象的轮廓线颜色
	 */
	public void setLineColor(int lineColor)
	{
		this.lineColor = lineColor;
	}
	/**
	 * 获得风格对象的轮廓线颜色
	 * @return 风格对象的轮廓线颜色
	 */
	public int getLineColor()
	{
		return lineColor;
	}
	/**
	 * 设置风格对象的前景色
	 * @param backColor 风格对象的前景色
	 */
	public void setBackColor(int backColor)
	{
		this.backColor = backColor;
	}
	/**
	 * 获得风格对象的前景色
	 * @return 风格对象的前景色
	 */
	public int getBackColor()
	{
		return backColor;
	}
	/**
	 * 设置动态对象的大小
	 * @param size 动态对象的大小
	 */
	public void setSize(float size)
	{
		this.size = size;
	}
	/**
	 * 获得动态对象的大小
	 * @return 动态对象的大小
	 */
	public float getSize()
	{
		return size;
	}
	/**
	 * 设置动态对象的背景
	 * @param background 作为动态对象的背景的Bitmap
	 */
	public void setBackground(Bitmap background)
	{
		this.background = background;
	}
	/**
	 * 获得动态对象的背景设置
	 * @return 作为动态对象的背景的Bitmap
	 */
	public Bitmap getBackground()
	{
		return background;
	}
	
	/**
	 * 设置旋转角度
	 * @param angle 旋转角度
	 */
	public void setAngle(float angle)
	{
		this.angle = angle;
	}
	
	/**
	 * 获取旋转角度
	 * @return 旋转角度
	 */
	public float getAngle()
	{
		return this.angle;
	}
	/**
	 * 设置缩放比例
	 * @param scale 缩放比例
	 */
	public void setScale(float scale)
	{
		this.scale = scale;
	}
	
	/**
	 * 获取缩放比例
	 * @return 缩放比例
	 */
	public float getScale()
	{
		return this.scale;
	}
}
