/*
 * A Fragment that shows a SuperMap map backed by a REST datasource at the city's GIS URL, with one
 * marker per POI on a dynamic layer and a pager of POI cards above it. initMap must run after
 * onCreateView has built the views. It opens the workspace, applies scale and center, adds the
 * dynamic layer and requests the POI list. The handler for that list then calls addPoiMarker and
 * addPoiPage for each entry. Four maps link each POI to its marker and to its page index in both
 * directions. A long press runs a spatial query whose callback fills the shop info strip.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.ui.activity.CityService_ChainStoreDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ExhibitionDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ExhibitionFloorDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ScenicDetailsActivity;
import com.welbevia.dontworry.ui.activity.CityService_ShopDetailActivity;
import com.welbevia.pg.lib.base.City;
import com.welbevia.pg.lib.base.MapV2;
import com.welbevia.pg.lib.base.POI;
import com.welbevia.pg.lib.base.POIListByTypeRequest;
import com.welbevia.pg.lib.base.bean.O2OShop.O2OShopType;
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
import com.torrerio.mapping.dyn.DynamicElement;
import com.torrerio.mapping.dyn.DynamicPoint;
import com.torrerio.mapping.dyn.DynamicStyle;
import com.torrerio.mapping.dyn.DynamicView;
import com.torrerio.services.QueryMode;
import com.torrerio.services.QueryOption;
import com.torrerio.services.QueryService;
import com.torrerio.services.ServiceQueryParameter;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 显示"SuperMap"地图实例，管理地图图标显示，点击事件监听响应等操作。
 *
 */
public class Map_superMap_Tab extends Fragment implements GestureDetector.OnGestureListener {
	/**
	 * Built once when the class loads, from the external storage directory.
	 */
	public static String superMapPath = Environment.getExternalStorageDirectory()+"/SuperMap/";
	
    private View rootView;
    
	protected MapView mapView;
	protected MapControl mapControl;
	private Workspace workspace;
	private GestureDetector gestureDetector;
	private DatasourceConnectionInfo connectionInfo;
	private Datasource datasource;
	
	/**
	 * Created in initMap and attached to mapView; it stays null until then, so addPoiMarker
	 * depends on initMap having run.
	 */
	private DynamicView dynamicView = null;
	
	/**
	 * Set by initMap; onLongPress does nothing while this is null.
	 */
	City mapConfig;
	
	private final String mapServiceUrl = "http://gis.example:8090/iserver/services/map-ShaChe/rest/maps/%E8%8E%8E%E8%BD%A6png4%40%E8%8E%8E%E8%BD%A6";
	
	List<View> pageViews;
	MapTabPagerAdapter poiAdapter;
	ViewPager viewPager;

	RelativeLayout infoLayout;

	TextView shopNameText;
	LinearLayout itemInfoLayout;
	
	/**
	 * A value of -1 means no shop is chosen, and the info strip's click opens a detail page only
	 * for any other value.
	 */
	int selectedShopId = -1;
	
	DynamicPoint selectedPoint = null;
	
	Bitmap poiIcon;
	Bitmap poiIconClicked;
	
	/**
	 * addPoiMarker fills the first two maps and addPoiPage fills the last two. Because POI is a
	 * key, lookups rely on POI's equals and hashCode.
	 */
	HashMap<POI,DynamicPoint> poiToPoint = new HashMap<POI,DynamicPoint>();
	HashMap<DynamicPoint,POI> pointToPoi = new HashMap<DynamicPoint,POI>();
	HashMap<POI,Integer> poiToIndex = new HashMap<POI,Integer>();
	HashMap<Integer,POI> indexToPoi = new HashMap<Integer,POI>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // The inflated view is kept and reused for the fragment's lifetime, so initViews runs once
	    // per instance even when onCreateView runs again.
	    if (rootView == null) {
	        rootView = inflater.inflate(R.layout.map_supermap_tab, null);
	        initViews();
	    }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
	    return rootView;
	}
	
    /**
     * Precondition: onCreateView has run, because mapView is set in initViews. Each call creates a
     * new workspace and a new dynamic view.
     */
    public void initMap(City city){
    	// 获取mapcontrol控件  
		mapControl = mapView.getMapControl();  
		// 初始化手势处理
		gestureDetector = new GestureDetector(getActivity(), this); 
		// Routes map touches to this fragment's gesture callbacks; of those, only onLongPress
		// acts.
		mapControl.setGestureDetector(gestureDetector);
		mapConfig = city;
		// 创建一个Workspace  
		workspace = new Workspace();  
		mapControl.getMap().setWorkspace(workspace);
		mapControl.setAction(Action.SELECT);
		connectionInfo = new DatasourceConnectionInfo();  
		connectionInfo.setServer(city.getGisUrl());  
		connectionInfo.setEngineType(EngineType.Rest);  
		connectionInfo.setAlias("iserver_rest");  
		// Opens the REST datasource. On success only its first dataset becomes a visible layer; on
		// null no layer is added.
		datasource = workspace.getDatasources().open(connectionInfo);  
		if (datasource != null) {  
		    Dataset dataset = datasource.getDatasets().get(0);  
		    mapControl.getMap().getLayers().add(dataset, true);
		}
		
		if (city != null && city.getScale() != 0) {
			// The city stores the denominator of the scale, so a value of 5000 gives 1/5000 =
			// 0.0002. A value of zero is skipped, which avoids dividing by zero.
			float mapScale = 1.0f / city.getScale();
			mapControl.getMap().setScale(mapScale);
		}
		
		// If either coordinate is zero, the map keeps its default center.
		if (city.getCenterPointX() != 0 && city.getCenterPointY() != 0) {
			Point2D point = new Point2D(city.getCenterPointX(), city.getCenterPointY());
			mapControl.getMap().setCenter(point);
		}
      
		dynamicView = new DynamicView(getActivity(), mapControl.getMap());
		mapView.addDynamicView(dynamicView);
		// The refresh comes after the layer, scale, center and dynamic view are in place, so the
		// next draw shows all of them.
		mapControl.getMap().refresh(); 
		
		// A map id of zero means no POIs are requested and the pager stays empty.
		if (city.getMapId() != 0) {
			loadPois(city.getMapId());
		}
	}
	
	private void loadPois(int mapId) {
		POIListByTypeRequest request = new POIListByTypeRequest();
		request.setMapId(mapId);
		// The reply arrives later on PoiListResponseHandler, which adds the markers and the pages.
		RemoteRequest.getPOIListByType(request, new PoiListResponseHandler(this));
	}
	
	private void initViews() {
		// Both icons are decoded before any marker exists; addPoiMarker draws new markers with
		// poiIcon.
		poiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.poi_guide);
		poiIconClicked = BitmapFactory.decodeResource(getResources(), R.drawable.poi_guide_clicked);
		
		mapView = (MapView) rootView.findViewById(R.id.map_supermap_mapview);
		infoLayout = (RelativeLayout) rootView.findViewById(R.id.map_smap_infolayout);
		mapView = (MapView) rootView.findViewById(R.id.map_supermap_mapview);
		
		shopNameText = (TextView) rootView.findViewById(R.id.map_smap_shopname);
		
		itemInfoLayout = (LinearLayout) rootView.findViewById(R.id.map_map_item_info_layout);
		itemInfoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (selectedShopId != -1) {
					Intent intent = new Intent(getActivity(),CityService_ScenicDetailsActivity.class);
					intent.putExtra("id", selectedShopId);
					startActivity(intent);
				}
			}
		});
		
		pageViews = new ArrayList<View>();
		viewPager = (ViewPager) rootView.findViewById(R.id.map_supermap_viewpager);
		// Keeps up to three cards on each side of the current one attached.
		viewPager.setOffscreenPageLimit(3);
		// Raises the pager above its siblings so the map view does not cover the cards.
		viewPager.bringToFront();
		viewPager.setPageMargin(20);
		viewPager.setOnPageChangeListener(new MapPageChangeListener(this));
		
		poiAdapter = new MapTabPagerAdapter(this);
		viewPager.setAdapter(poiAdapter);
	}
	
	void addPoiMarker(POI poi) {
		final DynamicPoint point = new DynamicPoint();  
		// x is the longitude and y is the latitude.
		point.addPoint(new Point2D(poi.getLon(),poi.getLat()));  
        DynamicStyle style = new DynamicStyle();  
        style.setBackground(poiIcon);  
        point.setStyle(style);
		pointToPoi.put(point, poi);
		poiToPoint.put(poi, point);

        point.setOnClickListenner(new DynamicElement.OnClickListener() {

			@Override
			public void onClick(DynamicElement element) {
				if (viewPager.getVisibility() == View.INVISIBLE) {
					viewPager.setVisibility(View.VISIBLE);
				}
				
				// Only a point that maps to a POI moves the pager. The page index comes from
				// poiToIndex, so addPoiPage must have registered the same POI.
				if (pointToPoi.get(point) != null) {
					viewPager.setVisibility(View.VISIBLE);
					viewPager.setCurrentItem(poiToIndex.get(pointToPoi.get(point)));
				}
			}
		});
        
        // Requires the dynamicView created in initMap.
        dynamicView.addElement(point);  
	}
	
	/**
	 * index must equal the position this page gets in pageViews, because marker taps use
	 * poiToIndex to choose the page; the response handler passes each POI's list index.
	 */
	final void addPoiPage(final POI poi, final int index) {
		final View pageItem = getActivity().getLayoutInflater().inflate(R.layout.city_service_map_pageritem, null);
		final TextView placeName = (TextView) pageItem.findViewById(R.id.map_item_name);
		placeName.setText(poi.getPoiName());
		
		final LinearLayout goLayout = (LinearLayout) pageItem.findViewById(R.id.map_item_go_layout);
		// The route button and the view control of the shared card layout are hidden for these POI
		// cards.
		goLayout.setVisibility(View.GONE);
		pageItem.findViewById(R.id.map_item_view).setVisibility(View.GONE);
		
		LinearLayout infoLayout = (LinearLayout) pageItem.findViewById(R.id.map_item_info_layout);
		infoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Chooses the detail screen from the POI's O2O type and passes its child id as
				// "id"; any other type does nothing on tap.
				if (poi.getO2oShopType() == O2OShopType.SHOP){
					Intent intent = new Intent(getActivity(),CityService_ShopDetailActivity.class);  
					intent.putExtra("id", poi.getChildId());
					startActivity(intent);
				} else if (poi.getO2oShopType() == O2OShopType.TOUR) {
					Intent intent = new Intent(getActivity(),CityService_ScenicDetailsActivity.class);  
					intent.putExtra("id", poi.getChildId());
					startActivity(intent);
				} else if (poi.getO2oShopType() == O2OShopType.CHAIN_STORE) {
					Intent intent = new Intent(getActivity(),CityService_ChainStoreDetailActivity.class);  
					intent.putExtra("id", poi.getChildId());
					startActivity(intent);
				} else if (poi.getO2oShopType() == O2OShopType.EXHI_FLOOR) {
					Intent intent = new Intent(getActivity(),CityService_ExhibitionFloorDetailActivity.class);  
					intent.putExtra("id", poi.getChildId());
					startActivity(intent);
				} else if (poi.getO2oShopType() == O2OShopType.EXHIBITION) {
					Intent intent = new Intent(getActivity(),CityService_ExhibitionDetailActivity.class);  
					intent.putExtra("id", poi.getChildId());
					startActivity(intent);
				}
			}
		});
		// The new page shows only after poiAdapter is notified, which PoiListResponseHandler does
		// once its loop ends.
		pageViews.add(pageItem);
		
		poiToIndex.put(poi, index);
		indexToPoi.put(index, poi);
	}
	
	/**
	 * Of the gesture callbacks, only onLongPress does any work; the others return false.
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
  
    @Override  
    public void onLongPress(MotionEvent event) {  
		// All five config values must be non-null; otherwise the long press is ignored without
		// feedback.
		if (mapConfig != null && mapConfig.getServiceAddress() != null && mapConfig.getQueryLayerName() != null && 
				mapConfig.getServiceName() != null && mapConfig.getSuperMapName() != null) {
			// 查询参数
			QueryService service = new QueryService(mapConfig.getServiceAddress());
			final ProgressDialog dialog = new ProgressDialog(getActivity());
			ServiceQueryParameter param = new ServiceQueryParameter();
			param.setSpatialQueryMode(SpatialQueryMode.INTERSECT);
			param.setQueryMapName(mapConfig.getSuperMapName());
			param.setQueryServiceName(mapConfig.getServiceName());
			param.setQueryLayerName(mapConfig.getQueryLayerName());
			// Any feature with a positive SMID passes this filter, so the map position chooses the
			// results.
			param.setAttributeFilter("SMID>0");
			// At most 2000 records are asked for, starting at record 0.
			param.setExpectRecordCount(2000);// 期望返回的记录数
			param.setQueryRecordStart(0);// 起始记录位置
			param.setQueryOption(QueryOption.ATTRIBUTEANDGEOMETRY);// 设置返回记录集的类型，属性和空间信息一起返回
			Point pt = new Point((int)event.getX(), (int)event.getY());  
			// Converts the touch from screen pixels to map coordinates, so the query geometry
			// lines up with the map layers.
			Point2D ptMap = mapView.getMapControl().getMap().pixelToMap(pt);
			GeoPoint point = new GeoPoint(ptMap);
			Log.d("---", " point " + point.getX() + "===" + point.getY());
			
			param.setQueryGeomety(point);
			// The dialog is shown before the query starts and is dismissed by the callback on
			// either success or failure.
			service.setResponseCallback(new QueryResponseCallback(this, dialog));
			dialog.setMessage("查询中...");
			dialog.show();
			service.query(param,QueryMode.SpatialQuery);
		}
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
	
	@Override
	public void onDestroy() {
		// The dynamic layer is detached and cleared first. The map and its control are disposed
		// next, and the workspace the map was bound to goes last.
		if (mapView != null) {
		    mapView.removeDynamicView(dynamicView);
		}
		
		if(dynamicView != null){
		    dynamicView.clear();
		    dynamicView.refresh();		
		}
		
		// Null when initMap never ran, for example when the city reply had no GIS URL.
		if(mapControl != null){  
		    mapControl.getMap().close(); 
		    mapControl.getMap().dispose(); 
		    mapControl.dispose();  
		}
		if(workspace != null){  
		    workspace.close();  
		    workspace.dispose();        
		} 
		super.onDestroy();
	}
}
