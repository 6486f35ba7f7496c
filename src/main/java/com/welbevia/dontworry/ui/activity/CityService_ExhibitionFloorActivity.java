/*
 * Lists the floors of one exhibition and switches between a map image and a floor list. onCreate
 * binds the views and reads the "id" extra into exhibitionId. Unless that id is -1, it shows
 * progressDialog and requests up to 10 floors remotely, using a callback that is given this
 * activity. List item taps go to FloorItemClickListener, and tapping the map image opens
 * ShowImageViewActivity for the same exhibition.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.views.widget.ElasticListView;
import com.welbevia.pg.lib.base.MapV2;
import com.welbevia.pg.lib.base.request.ExhibitionFloorReq;

import java.util.List;

import org.welbevia.cityservice.R;

public class CityService_ExhibitionFloorActivity extends Activity implements
		OnClickListener {

	int exhibitionId;
	List<MapV2> maps;
	FloorMapAdapter adapter;
	ProgressDialog progressDialog;

	ImageView mapImage;
	ElasticListView listView;
	ImageView backButton;
	ImageView menuButton;

	/**
	 * True while the next menu tap should show the list. That tap hides the map, shows the list
	 * and sets the icon to the map picture, and the following tap reverses it.
	 */
	private boolean listMode = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_avilion);

		// initViews must run first, since loadFloors shows the progressDialog that initViews
		// creates.
		initViews();
		Intent intent = this.getIntent();
		this.exhibitionId = intent.getIntExtra("id", -1);
		if (this.exhibitionId != -1) {
			loadFloors(this.exhibitionId);
		}
	}

	private void loadFloors(int id) {
		progressDialog.show();
		ExhibitionFloorReq req = new ExhibitionFloorReq();
		req.setExhibitionId(id);
		req.setPageSize(10);
		RemoteRequest.getExhibitionFloors(req, new ExhibitionFloorCallback(this));
	}

	private void initViews() {
		// From API 19 the content is padded by the status bar height so it sits below the
		// translucent bar.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");

		this.mapImage = (ImageView) this.findViewById(R.id.avilion_img);
		this.backButton = (ImageView) this.findViewById(R.id.avilion_title_back);
		this.menuButton = (ImageView) this.findViewById(R.id.avilion_title_menu);
		menuButton.setOnClickListener(this);
		mapImage.setOnClickListener(this);
		this.listView = (ElasticListView) this
				.findViewById(R.id.avilion_listview);

		this.backButton.setOnClickListener(this);
		this.listView.setOnItemClickListener(new FloorItemClickListener(this));

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.avilion_title_back:
			this.finish();
			break;
		case R.id.avilion_img:
			Intent map = new Intent(this, ShowImageViewActivity.class);
			map.putExtra("id", this.exhibitionId);
			startActivity(map);
			break;
		case R.id.avilion_title_menu:
			if (this.listMode) {
				this.menuButton
						.setImageResource(R.drawable.cityservice_scenicmap);
				// INVISIBLE keeps both views' layout space, so switching between them does not
				// reflow the screen.
				this.mapImage.setVisibility(View.INVISIBLE);
				this.listView.setVisibility(View.VISIBLE);
			} else {
				this.menuButton.setImageResource(R.drawable.city_service_menu);
				this.mapImage.setVisibility(View.VISIBLE);
				this.listView.setVisibility(View.INVISIBLE);
			}
			listMode = !listMode;
			break;
		}
	}

}
