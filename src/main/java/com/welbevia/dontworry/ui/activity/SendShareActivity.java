/*
 * Lets the user send one or more pictures with a shared description: onCreate reads the preview
 * path and the picture list from the intent, and the send button uploads each listed picture as
 * its own multipart request. For each picture, uploadImage decodes a reduced copy, runs it through
 * JPEG compression aimed at 100 KB, turns it upright from its EXIF tag and saves it. It then does
 * the same for an 11:10 thumbnail and queues both files with the text, nickname, location and
 * device fields on the shared Volley queue. Replies and local failures go to the per-request
 * SendShareErrorListener and SendShareSuccessListener. The static helpers for decoding,
 * compressing, rotating and cropping keep no state.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.net.util.MultipartRequest;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.imageloader.core.ImageDisplayOptions;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welbevia.cityservice.R;

/**
 * 发送分享activity
 * 
 */
public class SendShareActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so it is shared by every instance of this activity; it and imgData both come from
	 * the "imgdata" extra, and within this class only loadImage reads this one.
	 */
	private static String imagePath;
	/**
	 * Public and static; uploadImage rewrites it for each picture before it goes into the request
	 * parameters, and it is null when the configuration has notify turned off.
	 */
	public static String nickName;
	private ImageView shareImageView;
	private ImageView menuImageView;
	private EditText descEditText;
	private RelativeLayout contentLayout;
	private ImageView backImageView;
	private ImageDisplayOptions imageOptions;
	RequestQueue requestQueue;
	ProgressDialog progressDialog;
	TextView sendTextView;
	@SuppressLint("HandlerLeak")
	Handler handler = new SendShareHandler(this);
	String imgData;
	/**
	 * -1 means no organisation was passed in, and then no orgId parameter is sent.
	 */
	private int orgId = -1;
	private final int messageCode17 = 17;
	private final int messageCode18 = 18;
	private final int messageCode20 = 20;
	List<String> imagePaths;
	/**
	 * Reset to 0, together with uploadFailed, at each press of send, before any request of that
	 * send is queued.
	 */
	int sendIndex = 0;
	/** set by SendShareErrorListener: some picture of this send did not upload */
	boolean uploadFailed;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_share_avtivity);
		initViews();
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		Intent intent = getIntent();
		imagePath = intent.getStringExtra("imgdata");
		imgData = intent.getStringExtra("imgdata");
		orgId = intent.getIntExtra("orgId", -1);
		imagePaths = intent.getStringArrayListExtra("imgList");
		for (String path : imagePaths) {
			System.out.println("1803===="+path);
		}
		// Must come after initViews, because loadImage uses the display options that initViews
		// loads.
		loadImage();

	}

	private void loadImage() {
		ImageLoader.getInstance().displayImage("file://" + imagePath, shareImageView, imageOptions,
				imageLoaderCache);
	}

	private void initViews() {
		// On KitKat and later the status bar is made translucent and tinted, and the content is
		// padded down by the status bar height so the title is not drawn under it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		this.imageOptions = ApplicationContext.getInstance().getDisplayOptions();
		shareImageView = (ImageView) findViewById(R.id.send_share_img);
		menuImageView = (ImageView) findViewById(R.id.send_title_menu);
		descEditText = (EditText) findViewById(R.id.send_share_edi);
		contentLayout = (RelativeLayout) findViewById(R.id.send_share_layout);
		menuImageView.setOnClickListener(this);

		backImageView = (ImageView) findViewById(R.id.send_title_back);
		backImageView.setOnClickListener(this);
		sendTextView = (TextView) findViewById(R.id.send_tv_send);
		sendTextView.setOnClickListener(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
		lp.width = width;
		// Gives the picture area the same 11:10 shape that cropCenterSquare cuts. On a
		// 1080-pixel-wide screen, 1080 / 11 = 98 and 98 * 10 = 980, so the area is 1080 by 980;
		// because the division runs first, the height is always a multiple of 10.
		lp.height = width / 11 * 10;

	}

	private ImageDisplayer imageLoaderCache = new DefaultImageDisplayer();

	/**
	 * Encodes at JPEG quality 100, so the upload bytes lose little beyond what compressToLimit
	 * already took away.
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		byte[] imgData = baos.toByteArray();
		return imgData;
	}

	// 保存
	public static File saveBytesToFile(byte[] bfile, String fileDir) {
		BufferedOutputStream bos = null;
		File file = null;
		// Returns the written file, or null when opening or writing throws, which uploadImage
		// treats as a failed picture; the stream is closed in the finally block, and an error on
		// close is only printed.
		try {
			file = new File(fileDir);
			FileOutputStream fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bfile);
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return file;
	}

	// 压缩图片
	public static Bitmap decodeSampledBitmap(String pathName, int reqWidth) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the size: the decoder returns null here and fills just outWidth
		// and outHeight.
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
		if (bitmap == null) {
			System.out.println("bitmap为空");
		}
		float realWidth = options.outWidth;
		float realHeight = options.outHeight;
		System.out.println("真实图片高度：" + realHeight + "宽度:" + realWidth);
		// The sample factor is the longer side divided by reqWidth, cut to an integer. A 4000 by
		// 3000 photo with reqWidth 800 gives 5, which the decoder may round down to a power of
		// two, 4, giving 1000 by 750. Pictures smaller than reqWidth, or unreadable ones, give 0
		// or less, which becomes 1 below.
		int scale = (int) ((realHeight > realWidth ? realHeight : realWidth) / reqWidth);
		// 如果获取的数据为0
		if (scale <= 0) {
			scale = 1;
		}
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		// Second pass decodes the pixels; null here means the file could not be decoded at all.
		bitmap = BitmapFactory.decodeFile(pathName, options);
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth(); // 真实的bitmap.getWidth();
		int h = bitmap.getHeight();
		System.out.println("缩略图高度：" + h + "宽度:" + w);
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_tv_send:
			// The dialog is created fresh for each send and is not dismissed in this method; the
			// requests finish asynchronously after it returns.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("发送中...");
			progressDialog.show();
			sendIndex = 0;
			uploadFailed = false;
			// Each picture is decoded, compressed and written to disk on the main thread, one
			// after another, before its request is queued.
			for (String path : imagePaths) {
				uploadImage(path);
			}
			break;

		case R.id.send_title_back:
			SendShareActivity.this.finish();
			break;
		default:
			break;

		}

	}

	/**
	 * 上传图片
	 * 
	 * @param imagePath
	 */
	private void uploadImage(String imagePath) {
		String desc;
		String macAddr;
		double lon = 0;
		double lat = 0;
		// The endpoint is built from AppPaths.apiHost with port 80.
		String url = "http://" + AppPaths.apiHost + ":80"
				+ "/o2o/uploadFoundImg.action";
		File file = new File(imagePath);
		// one pair of cache files per picture: the uploads read them later, on the queue's thread
		int fileIndex = imagePaths.indexOf(imagePath);
		HashMap<String, File> files = new HashMap<String, File>();

		Bitmap imageBitmap = decodeSampledBitmap(imagePath, 800);
		// A picture that cannot be decoded is reported through failUpload and gets no request; the
		// loop in onClick still goes on to the remaining pictures.
		if (imageBitmap == null) {
			failUpload();
			return;
		}
		// The EXIF angle is applied after compression, and the file written is a fresh quality-100
		// encoding of the rotated result.
		imageBitmap = compressToLimit(imageBitmap);
		imageBitmap = rotateBitmap(imageBitmap, getExifRotation(imagePath));
		File compFile = saveBytesToFile(bitmapToBytes(imageBitmap),
				AppPaths.getCacheDirectory() + "/imagea" + fileIndex + ".jpg");
		if (compFile == null) {
			failUpload();
			return;
		}
		files.put("upload", compFile);
		
		// 生成缩略图
		Bitmap thumbImage = decodeSampledBitmap(imagePath, 340);
		// The thumbnail is decoded again from the original file, with its longer side near 340
		// pixels, and turned upright before cropping so the crop is taken in the upright frame.
		thumbImage = rotateBitmap(thumbImage, getExifRotation(imagePath));
		thumbImage = cropCenterSquare(thumbImage);
		File thumbFile = saveBytesToFile(bitmapToBytes(thumbImage),
				AppPaths.getCacheDirectory() + "/images" + fileIndex + ".jpg");
		if (thumbFile == null) {
			failUpload();
			return;
		}
		files.put("thumb", thumbFile);
		
		
		Ini configure = ApplicationContext.getInstance().getConfigure();
		// With notify on, the configured nickname is used when it is non-empty; otherwise the
		// random user name saved in the preferences is used, defaulting to an empty string. With
		// notify off the parameter is null.
		if (configure.isNotify()) {
			if(configure.getNickname()!=null && !configure.getNickname().equals("")){
				nickName=configure.getNickname();
			}else{
			SharedPreferences userpref = ApplicationContext.getInstance()
					.getSharedPreferences(
							ApplicationContext.getInstance().getIniFileName(),
							MODE_PRIVATE);
			
			nickName = userpref.getString(PreferencesManager.Randomuser, "");
			}
		} else {
			nickName = null;
		}
		// Without a known location, both coordinates are sent as 0.0.
		if (ApplicationContext.getInstance().getLocation() != null) {
			lon = ApplicationContext.getInstance().getLocation()
					.getLongitude();
			lat = ApplicationContext.getInstance().getLocation().getLatitude();
		}
		String lons = String.valueOf(lon);
		String lats = String.valueOf(lat);
		// The description is read as each picture is prepared, so every request of one send
		// carries the same text.
		desc = descEditText.getText().toString();
		String userUuid = ApplicationContext.getUuid();
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		macAddr = wifiInfo.getMacAddress();
		Map<String, String> params = new HashMap<String, String>();
		params.put("desc", desc);

		params.put("nickName", nickName);
		params.put("userUuid", userUuid);
		params.put("macAddr", macAddr);
		params.put("lon", lons);
		params.put("lat", lats);
		if(orgId!=-1){
			params.put("orgId", String.valueOf(orgId));
		}
		 // The files map names the parts "upload" and "thumb"; both listeners are created anew for
		 // each request and are given this activity.
		 MultipartRequest multipartRequest = new MultipartRequest(url,
		 new SendShareErrorListener(this), new SendShareSuccessListener(
		 this), files, params);
		requestQueue.add(multipartRequest);

	}

	/**
	 * Routes a local failure through the same error listener as a network error, using an empty
	 * VolleyError.
	 */
	private void failUpload() {
		new SendShareErrorListener(this).onErrorResponse(new VolleyError());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity hide the soft keyboard of the focused view and report
		// whether it was hidden; with no focused view, the default handling applies.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (this.getCurrentFocus() == null)
			return super.onTouchEvent(event);
		return imm.hideSoftInputFromWindow(this.getCurrentFocus()
				.getWindowToken(), 0);
	}

	/**
	 * Rotates b by degrees with filtering and returns the original if the copy runs out of memory.
	 * The source is recycled only when a different bitmap comes back, so callers must keep using
	 * just the returned one.
	 */
	public static Bitmap rotateBitmap(Bitmap b, int degrees) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		Bitmap b2 = null;
		try {
			b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
					b.getHeight(), m, true);
		} catch (OutOfMemoryError ex) {
			// 内存不足时保留原图
		}
		if (b2 == null) {
			b2 = b;
		}
		if (b != b2) {
			b.recycle();
		}
		return b2;
	}

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees; any other value, including the
	 * mirrored ones, a missing tag or an unreadable file, gives 0.
	 */
	public static int getExifRotation(String imgPath) {
		try {
			ExifInterface exif = new ExifInterface(imgPath);
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Crops a centred box of width to height 11:10, not a square. An 800 by 600 bitmap is wider
	 * than 600 / 10 * 11 = 660, so it keeps 660 by 600 starting at x = 70. A 600 by 800 bitmap
	 * keeps 600 by 540 (600 / 11 * 10) starting at y = 130.
	 */
	public static Bitmap cropCenterSquare(Bitmap bitmap) {
		// 以短边为裁剪边
		int startX = 0;
		int startY = 0;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width > height / 10 * 11) {
			int w1 = height / 10 * 11;
			startX = ((width - w1) / 2);
			int endX = ((width - w1) / 2 + w1);
			width = w1;
		} else {
			int h2 = width / 11 * 10;
			startY = ((height - h2) / 2);
			int endY = ((height - h2) / 2 + h2);
			height = h2;
		}
		return Bitmap.createBitmap(bitmap, startX, startY, width, height);
	}

	/**
	 * Encodes once at quality 40. Only if that is more than 100 KB (length / 1024 above 100) does
	 * the loop re-encode at quality 100, 90, 80 and so on until one fits. The fitting bytes are
	 * decoded back into a new Bitmap, which keeps that JPEG loss but not the file size.
	 */
	public static Bitmap compressToLimit(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// 压缩图片品质
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
		// 压缩到100Kb
		int options = 100;
		while (stream.toByteArray().length / 1024 > 100) {
			stream.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
			options -= 10;
		}
		Bitmap limitBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, null);
		return limitBitmap;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
