/*
 * Demo host for the picker. It configures the shared ImageLoader, shows selectedPictures in a
 * grid, and through selectPicture starts SelectPictureActivity for a result. On RESULT_OK the path
 * list from the intent_selected_picture extra replaces selectedPictures and the grid is refreshed.
 * MainGridAdapter reads the list through this activity's field, so replacing the reference is
 * enough for it to see the new paths.
 */
package com.welbevia.dontworry.selectpicture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.welbevia.imageloader.cache.disc.naming.Md5FileNameGenerator;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.ImageLoaderConfiguration;
import com.welbevia.imageloader.core.ImageLoaderConfigurationBuilder;
import com.welbevia.imageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

import org.welbevia.cityservice.R;

public class MainActivity extends Activity {

	private GridView gridView;
	private MainGridAdapter adapter;
	ArrayList<String> selectedPictures = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_picture_main);
		// Three loader threads with newest requests served first (LIFO), no duplicate sizes of one
		// image in memory, and a disk cache capped at 100 * 1024 * 1024 = 104857600 bytes and 300
		// files, with MD5-derived file names.
		ImageLoaderConfiguration config = new ImageLoaderConfigurationBuilder(
				this)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(100 * 1024 * 1024)
				.diskCacheFileCount(300)
				.tasksProcessingType(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new MainGridAdapter(this);
		gridView.setAdapter(adapter);
	}

	public void selectPicture(View v) {
		Intent intent = new Intent(this, SelectPictureActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On cancel or any other result code, the previous selection and grid stay as they were.
		if (resultCode == RESULT_OK) {
			selectedPictures = (ArrayList<String>) data
					.getSerializableExtra("intent_selected_picture");
			adapter.notifyDataSetChanged();
		}
	}

}
