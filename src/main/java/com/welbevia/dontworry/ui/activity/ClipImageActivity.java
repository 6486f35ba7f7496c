/*
 * Crops the image at getIntent().getData() into a centred square and offers it for confirmation.
 * The image is decoded twice: once for its bounds, then with a power-of-two sample size that keeps
 * its short side at MAX_SIZE or more. The square is cut and shrunk to MAX_SIZE if larger. OK
 * writes it as a quality-90 JPEG to a fixed cache file.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.welbevia.cityservice.R;

/**
 * 头像剪裁：取 getData() 指向的图片中间的正方形，确定后保存到缓存目录，
 * 以 RESULT_OK 返回该文件的 Uri。
 */
public class ClipImageActivity extends Activity implements View.OnClickListener {

	/** 剪裁后头像的最大边长 */
	private static final int MAX_SIZE = 480;

	private ImageView clipImage;
	private Bitmap clipped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip_image_activity);
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		clipImage = (ImageView) findViewById(R.id.clip_image_view);
		ImageView backButton = (ImageView) findViewById(R.id.clip_title_back);
		TextView okText = (TextView) findViewById(R.id.clip_title_tv_ok);
		backButton.setOnClickListener(this);
		okText.setOnClickListener(this);

		// If the image cannot be read, the screen cancels and closes right away, so saveAndReturn
		// only ever runs with a non-null bitmap.
		clipped = clipSquare(getIntent().getData());
		if (clipped == null) {
			MessageUtils.showShortToast("图片读取失败");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		clipImage.setImageBitmap(clipped);
	}

	// 读入图片并取中间的正方形
	private Bitmap clipSquare(Uri uri) {
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, so no pixel memory is allocated yet.
			options.inJustDecodeBounds = true;
			decode(uri, options);
			int shortSide = Math.min(options.outWidth, options.outHeight);
			if (shortSide <= 0) {
				return null;
			}
			int sample = 1;
			// The sample doubles while the next halving still leaves the short side at MAX_SIZE or
			// more. For a short side of 2000: 1000 and then 500 pass, 250 fails, so the sample is
			// 4 and the decode gives about 500.
			while (shortSide / (sample * 2) >= MAX_SIZE) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			Bitmap bitmap = decode(uri, options);
			if (bitmap == null) {
				return null;
			}
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			// The offsets centre the square; for example, a 500x800 bitmap gives side 500, x
			// offset 0 and y offset 150.
			Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
					(bitmap.getHeight() - side) / 2, side, side);
			// Only shrinks: a square of 500 becomes 480, while a 400 one keeps its size.
			if (side > MAX_SIZE) {
				square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
			}
			return square;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	// 保存剪裁结果并返回
	private void saveAndReturn() {
		// The file name is fixed, so each confirmed crop overwrites the previous one.
		File file = new File(AppPaths.getCacheDirectory(), "clipImage.jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On a write failure the screen stays open, so the user can try again or go back.
			MessageUtils.showShortToast("图片保存失败");
			return;
		}
		Intent data = new Intent();
		data.setData(Uri.fromFile(file));
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clip_title_back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.clip_title_tv_ok:
			saveAndReturn();
			break;
		default:
			break;
		}
	}
}
