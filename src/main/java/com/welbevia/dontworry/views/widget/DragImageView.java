package com.welbevia.dontworry.views.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welbevia.dontworry.photoview.PhotoViewAttacher;

/**
 * 可以拖动、缩放的图片: the picture is fitted into the view, pinch / double tap zooms, one finger
 * drags it, a tap is a click (setOnClickListener). Screen width/height are the size fitted into
 * until the view has been laid out.
 */
public class DragImageView extends ImageView {

	private Activity mActivity;
	private int screen_W;
	private int screen_H;
	private PhotoViewAttacher attacher;

	public DragImageView(Context context) {
		super(context);
		init();
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DragImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Taps with no listener of the attacher become performClick().
		attacher = new PhotoViewAttacher(this);
	}

	public void setmActivity(Activity activity) {
		this.mActivity = activity;
	}

	public Activity getmActivity() {
		return mActivity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
		attacher.setFallbackSize(screen_W, screen_H);
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
		attacher.setFallbackSize(screen_W, screen_H);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Also called from ImageView's constructor, before the attacher exists.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) {
			attacher.update();
		}
	}
}
