/*
 * Map screen for an exhibition floor plan. onCreate prepares storage folders, copies the license
 * asset into them, points the mapping library at those folders and initializes it, then builds the
 * views and opens a map served over REST, adding its first dataset as a layer at mid scale. The
 * activity is also its own gesture listener: the detector is handed to the map control, and a long
 * press runs a spatial query for features under the finger, with a progress dialog that goes to
 * ExhibitionQueryCallback along with the results.
 */
package com.welbevia.dontworry.ui.supermap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.util.UiUtils;
import com.torrerio.data.Dataset;
import com.torrerio.data.Datasource;
import com.torrerio.data.DatasourceConnectionInfo;
import com.torrerio.data.EngineType;
import com.torrerio.data.GeoPoint;
import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.SpatialQueryMode;
import com.torrerio.data.Workspace;
import com.torrerio.mapping.Action;
import com.torrerio.mapping.MapControl;
import com.torrerio.mapping.MapView;
import com.torrerio.services.QueryMode;
import com.torrerio.services.QueryOption;
import com.torrerio.services.QueryService;
import com.torrerio.services.ServiceQueryParameter;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.welbevia.cityservice.R;

public class CityService_ExhibitionSuperMapActivity extends Activity
		implements GestureDetector.OnGestureListener {
	/**
	 * Root of every folder the library uses, under external storage; each subfolder name below is
	 * appended to it.
	 */
	public static String storageDirectory = Environment
			.getExternalStorageDirectory() + "/SuperMap/";
	protected MapView mapView;

	LinearLayout infoItemLayout;

	ImageView backButton;

	RelativeLayout infoLayout;
	TextView shopNameView;

	private Workspace workspace;
	private MapControl mapControl;
	private DatasourceConnectionInfo connectionInfo;
	private Datasource datasource;

	private GestureDetector gestureDetector;

	int selectedPosition = -1;
	// 需要连接到的UGC数据
	private String serverUrl = "http://mapserver.example:8090/iserver/services/map-YaOuBoLanHui4/rest/maps/Floor1_Data";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Folders must exist before the license is copied into License and before the library is
		// given these paths.
		createDirectories();
		copyAssetToStorage("SuperMap iMobile Trial.slm", "License");
		com.torrerio.data.Environment.setLicensePath(storageDirectory
				+ "License");
		com.torrerio.data.Environment.setTemporaryPath(storageDirectory
				+ "Temp");
		com.torrerio.data.Environment.setWebCacheDirectory(storageDirectory
				+ "WebCache");
		// Called after all paths are set so initialization sees them.
		com.torrerio.data.Environment.initialization(this);
		// Created before initMap, which hands it to the map control.
		gestureDetector = new GestureDetector(this, this);
		setContentView(R.layout.city_service_scenic_supermap);

		initViews();
		// Runs after initViews because openMapService reads mapView.
		initMap();
	}

	private void initViews() {

		// On API 19 and up the status bar is translucent, so the content is padded down by its
		// height to stay below it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		backButton = (ImageView) findViewById(R.id.supermap_title_back);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		infoLayout = (RelativeLayout) findViewById(R.id.smap_infolayout);

		mapView = (MapView) findViewById(R.id.supermap_mapview);
		shopNameView = (TextView) findViewById(R.id.smap_shopname);

		infoItemLayout = (LinearLayout) findViewById(R.id.map_item_info_layout);

		infoItemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	private void initMap() {
		// The floor map name is appended to the maps path of the REST service.
		String name = "一层";
		openMapService("http://mapserver.example:8090/iserver/services/map-ugcv5-YiCeng3/rest/maps/"
				+ name);

	}

	/**
	 * Copies an asset only when the target file is missing, so a copy made earlier is kept. Data
	 * moves in 1024-byte chunks until read signals end of stream. Errors are printed and
	 * swallowed, so a failed copy leaves the License folder without the file and no exception
	 * reaches onCreate.
	 */
	public void copyAssetToStorage(String fname, String dirname) {
		try {
			String path = storageDirectory + dirname + "/" + fname;
			File file = new File(path);
			if (!file.exists()) {
				InputStream in = getAssets().open(fname);
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
				out.flush();
				out.close();
				in.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void createDirectories() {
		String[] dirs = { storageDirectory, storageDirectory + "License",
				storageDirectory + "Data", storageDirectory + "Temp",
				storageDirectory + "WebCache" };
		for (int i = 0; i < dirs.length; i++) {
			String dir = dirs[i];
			ensureDirectory(dir);
		}
	}

	private void ensureDirectory(String dir) {
		File f = new File(dir);
		if (!f.exists()) {
			// mkdirs also creates missing parent folders; its result is not checked.
			f.mkdirs();
		}
	}

	private void openMapService(String name) {
		mapControl = mapView.getMapControl();
		workspace = new Workspace();
		mapControl.getMap().setWorkspace(workspace);
		mapControl.setAction(Action.SELECT);

		// Passing this activity's detector lets onLongPress below fire for presses on the map.
		mapControl.setGestureDetector(gestureDetector);
		// 设置数据引擎
		connectionInfo = new DatasourceConnectionInfo();
		connectionInfo.setServer(name);
		connectionInfo.setEngineType(EngineType.Rest);
		connectionInfo.setAlias("iserver_rest");

		// When the open yields no datasource or no datasets, the map stays without layers.
		if (workspace.getDatasources() != null) {
			datasource = workspace.getDatasources().open(connectionInfo);

			if (datasource != null && datasource.getDatasets() != null
					&& datasource.getDatasets().get(0) != null) {
				// Only the first dataset is shown.
				Dataset dataset = datasource.getDatasets().get(0);

				mapControl.getMap().getLayers().add(dataset, true);
				double maxScale = mapControl.getMap().getMaxScale();
				double minScale = mapControl.getMap().getMinScale();

				// Midpoint of the allowed scales; for example a max of 0.002 and a min of 0.0002
				// give (0.002 + 0.0002) / 2 = 0.0011.
				double centerScal = (maxScale + minScale) / 2;

				mapControl.getMap().setScale(centerScal);

				System.out.println("1504===" + minScale);
				System.out.println("1504===" + maxScale);
				System.out.println("1504===" + centerScal);

				// Redraws so the new layer and scale appear.
				mapControl.getMap().refresh();

			}

		}

	}

	/**
	 * Returning false from these callbacks leaves the events unconsumed by this listener.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * Builds a spatial query for features intersecting the pressed point, limited to one layer and
	 * to records whose SMID is above zero, asking for up to 2000 records from index 0 with both
	 * attributes and geometry.
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		QueryService qs = new QueryService(
				"http://queryserver.example:8090");
		final ProgressDialog progdlg = new ProgressDialog(this);

		// 设置空间查询参数
		ServiceQueryParameter qp = new ServiceQueryParameter();
		// 空间拓扑关系设置为相交
		qp.setSpatialQueryMode(SpatialQueryMode.INTERSECT);

		qp.setQueryMapName("Floor1_Data");

		qp.setQueryServiceName("map-yaou2/rest");// 这个查询的服务名称，参递自定义
		qp.setQueryLayerName("Floor1_Data@zhanhui");// 这个参数传递自定义查询的图层(地图中的数据集)
		qp.setAttributeFilter("SMID>0");
		qp.setExpectRecordCount(2000);

		// 返回记录个数,2000个
		qp.setQueryRecordStart(0);// 返回记录的起始索引
		qp.setQueryOption(QueryOption.ATTRIBUTEANDGEOMETRY);

		Point per = new Point((int) e.getX(), (int) e.getY());
		// Screen pixels become map coordinates here; the int cast drops fractional pixels first.
		Point2D point = mapView.getMapControl().getMap().pixelToMap(per);

		GeoPoint pts = new GeoPoint(point);

		Log.d("---", " point " + pts.getX() + "===" + pts.getY());

		qp.setQueryGeomety(pts);

		// The callback receives this activity and the dialog, which is shown just before the query
		// is sent.
		qs.setResponseCallback(new ExhibitionQueryCallback(this, progdlg));

		progdlg.setMessage("服务查询中...");
		progdlg.show();
		qs.query(qp, QueryMode.SpatialQuery);

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
