// Stand-in for the device's media store (content://media, MediaStore.Images) under Robolectric:
// photos are written as small JPEG files under the external storage directory and listed with
// their DATA path and DATE_ADDED (newest first when the query asks for DATE_ADDED DESC).
package stubs.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

public class DevicePhotos extends ContentProvider {

	/** DATA paths, in the order they were taken (oldest first) */
	private static final List<String> photos = new ArrayList<>();

	/** Forgets earlier photos and lets the app's resolver reach this store (AppTestRunner, before every run). */
	public static void install() {
		photos.clear();
		Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
	}

	/** Takes a photo of one colour into a folder of the external storage; returns its path. */
	public static String take(String folder, int color) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		File file = new File(dir, "IMG_" + photos.size() + ".jpg");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color == 0 ? Color.GRAY : color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		photos.add(file.getAbsolutePath());
		return file.getAbsolutePath();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		boolean newestFirst = sortOrder != null && sortOrder.replace(" ", "").equalsIgnoreCase(
				MediaStore.Images.Media.DATE_ADDED + "DESC");
		for (int i = 0; i < photos.size(); i++) {
			int at = newestFirst ? photos.size() - 1 - i : i;
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				row[c] = MediaStore.Images.Media.DATA.equals(projection[c]) ? photos.get(at)
						: MediaStore.Images.Media.DATE_ADDED.equals(projection[c]) ? (long) at : null;
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	/** scan_file: the platform hands a file:// camera output (apps targeting < 30) to the store for a content Uri */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if (!"scan_file".equals(method)) {
			return super.call(method, arg, extras);
		}
		photos.add(arg);
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photos.size() - 1));
		return out;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}
}
