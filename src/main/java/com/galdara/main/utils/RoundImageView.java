/*
 * ImageView with rounded corners. draw renders the normal view into an offscreen ARGB_8888 bitmap.
 * It then cuts each corner away by filling the region between the corner point and a quarter arc
 * with a DST_OUT paint, which clears the destination pixels under that shape. The result is copied
 * to the real canvas and the offscreen bitmap is recycled. The corner radius is 10 on each axis
 * and is scaled by screen density only when the view is constructed without attributes.
 */
package com.galdara.main.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义四个角弧度图片
 * 
 *
 */
public class RoundImageView extends ImageView {
	/**
	 * Radii in pixels; cornerRadiusY copies the X value at field initialisation, so both start at
	 * 10.
	 */
	private int cornerRadiusX = 10;
	private int cornerRadiusY = cornerRadiusX;
	private Paint cornerPaint;
	private Paint bitmapPaint;

	public RoundImageView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	@SuppressLint("Recycle")
	private void initAttributes(Context context, AttributeSet attrs) {
		// Only the path with no AttributeSet converts to density pixels. For example, at density
		// 2.0 that gives 20, while a view built with attributes keeps 10.
		if (attrs == null) {
			float scale = context.getResources().getDisplayMetrics().density;
			cornerRadiusX = (int) (cornerRadiusX * scale);
			cornerRadiusY = (int) (cornerRadiusY * scale);
		}
		cornerPaint = new Paint();

		// Under DST_OUT only the paint's alpha matters; full opacity clears the covered pixels
		// completely.
		cornerPaint.setColor(0xffffffff);

		cornerPaint.setAntiAlias(true);

		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		bitmapPaint = new Paint();

		bitmapPaint.setXfermode(null);
	}

	@Override
	public void draw(Canvas canvas) {

		// A fresh bitmap is allocated on every draw, sized to the current view.
		Bitmap layerBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas layerCanvas = new Canvas(layerBitmap);

		// Drawing into the layer rather than the real canvas lets DST_OUT erase only this image,
		// not whatever is already behind the view.
		super.draw(layerCanvas);

		drawTopLeftCorner(layerCanvas);
		drawTopRightCorner(layerCanvas);
		drawBottomLeftCorner(layerCanvas);
		drawBottomRightCorner(layerCanvas);

		// bitmapPaint has no xfermode, so the clipped layer is composited with normal source-over
		// blending.
		canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
		layerBitmap.recycle();
	}

	/**
	 * The path goes from (0, ry) to the corner (0, 0) and on to (rx, 0). It then arcs from the
	 * ellipse's top point at -90° sweeping -90° to its left point (0, ry), and closing it leaves
	 * the sliver outside the arc. With radius 10 the ellipse box is (0,0)-(20,20).
	 */
	private void drawTopLeftCorner(Canvas canvas) {

		Path path = new Path();
		path.moveTo(0, cornerRadiusY);
		path.lineTo(0, 0);
		path.lineTo(cornerRadiusX, 0);
		path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90,
				-90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	/**
	 * The arc starts at 90°, the ellipse's bottom point (rx, h), and sweeps 90° to its left point
	 * (0, h-ry), which closes the sliver at the bottom-left corner.
	 */
	private void drawBottomLeftCorner(Canvas canvas) {

		Path path = new Path();

		path.moveTo(0, getHeight() - cornerRadiusY);
		path.lineTo(0, getHeight());
		path.lineTo(cornerRadiusX, getHeight());
		path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, 0
				+ cornerRadiusX * 2, getHeight()), 90, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	/**
	 * The arc starts at 0°, the ellipse's right point (w, h-ry), and sweeps 90° to its bottom
	 * point (w-rx, h).
	 */
	private void drawBottomRightCorner(Canvas canvas) {

		Path path = new Path();
		path.moveTo(getWidth() - cornerRadiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - cornerRadiusY);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight()
				- cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	/**
	 * The arc starts at -90°, the ellipse's top point (w-rx, 0), and sweeps 90° to its right point
	 * (w, ry).
	 */
	private void drawTopRightCorner(Canvas canvas) {

		Path path = new Path();
		path.moveTo(getWidth(), cornerRadiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - cornerRadiusX, 0);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(),
				0 + cornerRadiusY * 2), -90, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}
}
