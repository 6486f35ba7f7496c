/*
 * Hosts a DragImageView and asks the server for the map list of one place, keyed by the "id"
 * extra; ShowImageResponse receives the reply. initViews must run before loadMapList, because
 * loadMapList shows the progress dialog that initViews creates. A ShowImageLayoutListener is
 * registered on the image view's layout, and the screen size and status bar fields are
 * package-visible, so these helper classes in this package can reach them.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.views.widget.DragImageView;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;
import com.welbevia.pg.lib.base.Scenic;

import org.welbevia.cityservice.R;

public class ShowImageViewActivity extends Activity {
	DragImageView dragImageView;
	ImageView backImageView;
	TextView titleTextView;
	ProgressDialog progressDialog;
	int screenWidth;
	int screenHeight;
	private ViewTreeObserver viewTreeObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showimg_layout);
		initViews();
		loadMapList();
	}

	int statusBarHeight;

	private void loadMapList() {
		progressDialog.show();
		Intent intent = getIntent();
		// -99 marks a missing extra, in which case no request is made.
		int id = intent.getIntExtra("id", -99);
		Scenic scenic= new Scenic();
		scenic.setId(id);
		if (id != -99) {
			RemoteRequest.getMapListByPlace(scenic,
					new ShowImageResponse(this));
		}

	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat and later the status bar is made translucent and tinted, and the content
			// is padded below it.
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		WindowManager wm = this.getWindowManager();
		// Width and height come from the default display before any layout; the listener
		// registered below runs after layout passes of the image view.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		dragImageView = (DragImageView) findViewById(R.id.showimg_img);
		dragImageView.setmActivity(this);
		viewTreeObserver = dragImageView.getViewTreeObserver();
		viewTreeObserver
				.addOnGlobalLayoutListener(new ShowImageLayoutListener(this));
		backImageView = (ImageView) findViewById(R.id.showimg_title_back);
		backImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowImageViewActivity.this.finish();
			}
		});
		titleTextView = (TextView) findViewById(R.id.showimg_title_name);
		// Without a "name" extra, the title keeps the text from the layout.
		String name = getIntent().getStringExtra("name");
		if (name != null) {
			titleTextView.setText(name);
		}
	}

	ImageDisplayer imageLoaderCache = new DefaultImageDisplayer();

}
