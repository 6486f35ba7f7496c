/*
 * Holds one native map object through a long handle and exposes it to Java, forwarding most calls
 * to MapNative after checking that the handle is non-zero; dispose clears it to zero. Wrapper
 * objects for layers, tracking and screen layers, background style and coordinate system are built
 * lazily from native handles and cached here. A Workspace must be attached before a map can be
 * opened, saved or exported; setWorkspace also registers a save listener so a workspace save calls
 * saveIfModified. Open and close drop the old layer wrappers and notify operate listeners, and in
 * OpenGL mode they run on a helper thread while the caller polls. The workspace must be disposed
 * only after this map.
 */
package com.torrerio.mapping;

import com.torrerio.data.DatasetType;
import com.torrerio.data.Environment;
import com.torrerio.data.GeoStyle;
import com.torrerio.data.InternalHandle;
import com.torrerio.data.InternalHandleDisposable;
import com.torrerio.data.MapSaveListener;
import com.torrerio.data.Maps;
import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.PrjCoordSys;
import com.torrerio.data.Rectangle2D;
import com.torrerio.data.Workspace;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 类型说明： 这个类是地图信息的显示、存储等的载体。负责管理图层的显示和管理图层。
 */
public class Map extends InternalHandleDisposable {

	/**
	 * 地图显示的图片或画板大小
	 */
	private int                  imageWidth           = 255;
	/**
	 * Width and height start at 255 and reach native code through reset; getImageSizeWidth and
	 * getImageSizeHeight report them only when a map control is attached, otherwise 256.
	 */
	private int                  imageHeight          = 255;
	/**
	 * Set by the workspace constructor or setWorkspace; open, save, saveAs and toXML all refuse to
	 * run while it is null or its handle is zero.
	 */
	private Workspace            workspace            = null;
	// 当前图层集合对象
	private Layers               layers               = null;
	/**
	 * The tracking and screen layer wrappers are created on first request and then reused for the
	 * life of this object.
	 */
	private TrackingLayer        trackingLayer        = null;
	private ScreenLayer          screenLayer          = null;
	/**
	 * Filled on the first getBackgroundStyle call whose native style handle is non-zero, and
	 * returned from then on without asking native code again.
	 */
	private GeoStyle             backgroundStyle      = null;
	/**
	 * Filled on the first getPrjCoordSys call whose native handle is non-zero.
	 */
	private PrjCoordSys          prjCoordSys          = null;
	Layer                        currentLayer         = null;
	/**
	 * Set true by setWorkspace with a non-null workspace and by openByName, set false by closeMap;
	 * save, save(name) and saveAs throw while it is false.
	 */
	boolean                      opened               = false;
	// 图层状态变更监听者列表
	private Vector<LayersStateListener> layersStateListeners = new Vector<LayersStateListener>();

	/**
	 * Holds a single listener, replaced by each setMapLoadedListener call and invoked from
	 * mapLoadedCallback.
	 */
	private MapLoadedListener    mapLoadedListener    = null;
	//图例
	private Legend               legend;
	/**
	 * Cleared after every openByName and after closeMap closes a map that has a workspace.
	 */
	boolean                      mapNeedsReload       = false;
	/**
	 * Assigned only by the control-backed constructor; when set it supplies the rotation used in
	 * pixel conversions, the image size reported by the getters, and the target of refresh and of
	 * the native callbacks.
	 */
	private AbstractMapControl                mapControl           = null;
	/**
	 * Keeps the value returned by jni_RegisteAllEvents in the two constructors that create their
	 * own native object.
	 */
	private long                 eventRegistration;

	// 地图操作监听者
	private Vector<MapOperateListener> operateListeners     = new Vector<MapOperateListener>();
	// 地图中心、比列尺、地图范围更改监听者，专用于地图控件显示更新
	Vector<MapParameterChangedListener> parameterListeners   = new Vector<MapParameterChangedListener>();
	/**
	 * 缓存的可视范围
	 */
	private Rectangle2D          cacheBounds = null;

	/**
	 * Attached through setMapView; refresh falls back to it only when no map control is set.
	 */
	private MapView mapView = null;
	/**
	 * Created once in setWorkspace and moved from workspace to workspace, so at most one workspace
	 * holds it at a time; dispose removes it.
	 */
	private MapSaveListener      saveListener;
	// 地图有保存标记时为true，其后调用saveIfModified将保存底图对象
	private boolean              dirty                = false;
	/**
	 * Carries the helper thread's openByName result back to the caller of open in OpenGL mode.
	 */
	boolean openResult = false;
	/**
	 * Both flags are volatile so the polling loops in open and close see the helper thread's write
	 * when it clears them in its finally block.
	 */
	volatile boolean openInProgress = false;
	volatile boolean closeInProgress = false;
	/**
	 * 默认构造函数
	 * 构造一个新的Map对象。
	 */
	public Map() {
		// Creates a fresh native map and passes true as setHandle's second argument, unlike the
		// control-backed constructor, which passes false.
		long handle = MapNative.jni_New();
		setHandle(handle, true);
		//注册事件监听
		this.eventRegistration = MapNative.jni_RegisteAllEvents(handle, this);
		// reset reinitialises the native map and pushes the 255 by 255 image size, so a new map
		// has a valid drawing size before any view call.
		reset();
		// Every constructor names the map "UntitledMap" and clears the native modified flag;
		// save() treats that name as having no chosen name.
		MapNative.jni_SetName(this.getHandle(), "UntitledMap");
		MapNative.jni_SetModified(this.getHandle(), false);
		
	}

	/**
	 * 使用指定的Map句柄和MapControl初始化一个Map对象的默认参数。
	 * 此构造函数一般不需要用户使用，用于供MapControl的构造方法中使用。
	 * 
	 * @param handle Map句柄
	 * @param mapControl MapControl对象
	 */
	private Map(long handle, AbstractMapControl mapControl) {
		// Wraps a native map created elsewhere, passing false to setHandle, skipping reset and not
		// keeping the event registration value.
		this.setHandle(handle, false);
		this.mapControl = mapControl;
		MapNative.jni_RegisteAllEvents(handle, this);
		MapNative.jni_SetName(this.getHandle(), "UntitledMap");
		MapNative.jni_SetModified(this.getHandle(), false);
	}
	
	/**
	 * Wraps an existing native map with true as setHandle's ownership argument and no reset; the
	 * view is attached separately through setMapView.
	 */
	private Map(long handle, MapSurfaceView mapView) {
		this.setHandle(handle, true);
		MapNative.jni_RegisteAllEvents(handle, this);
		MapNative.jni_SetName(this.getHandle(), "UntitledMap");
		MapNative.jni_SetModified(this.getHandle(), false);
	}
	
	/**
	 * 使用指定的工作空间初始化一个Map对象的默认参数。
	 * 
	 * @param workspace 工作空间
	 */
	public Map(Workspace workspace) {
		// Both checks run before any native object is created, so a rejected workspace leaves
		// nothing to delete.
		if (workspace == null) {
			String message = MappingResources.getMessage("workspace", "Global_ArgumentNull", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		if (InternalHandle.getHandle(workspace) == 0) {
			String message = MappingResources.getMessage("workspace", "Global_ArgumentObjectHasBeenDisposed", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		long handle = MapNative.jni_New();
		setHandle(handle, true);
		this.eventRegistration = MapNative.jni_RegisteAllEvents(handle, this);
		reset();
		// At this point this.workspace is still null, so setWorkspace takes its change branch: it
		// closes the empty map, binds the native workspace, registers the save listener and sets
		// opened to true.
		this.setWorkspace(workspace);
		this.workspace = workspace;
		MapNative.jni_SetName(this.getHandle(), "UntitledMap");
		MapNative.jni_SetModified(this.getHandle(), false);
	}

	/**
	 * The list is kept here so openByName can attach every listener to the new Layers wrapper
	 * built after each open; null and duplicate listeners are ignored.
	 */
	void addLayersStateListener(LayersStateListener listener) {
		if (listener != null && !layersStateListeners.contains(listener)) {
			layersStateListeners.add(listener);
		}
	}

	/**
	 * Returns true only when the listener was in the list; it is removed from this list only, so a
	 * Layers object that already has it keeps it.
	 */
	boolean removeLayersStateListener(LayersStateListener listener) {
		boolean result = false;
		if (listener != null) {
			int index = layersStateListeners.indexOf(listener);
			if (index != -1) {
				layersStateListeners.remove(index);
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Called before changes that alter drawing, such as background style, coordinate system,
	 * scale, full view and close, so native rendering stops before the state it uses changes.
	 */
	protected void stopRenderMap() {
		
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setAddtionalSetting(LayerSetting layerSetting)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		MapNative.jni_StopRenderMap(getHandle());
	}
	
	/**
	 * 描述：设置地图操作监听者。
	 * 
	 * @param listener
	 *            监听者
	 */
	public void setMapOperateListener(MapOperateListener listener) {
		// Adds to the list rather than replacing; every listener gets mapOpened after each
		// openByName and mapClosed when closeMap closes a map that has a workspace.
		if (listener != null && !operateListeners.contains(listener)) {
			operateListeners.add(listener);
		}
	}

	/**
	 * 描述：移除地图操作监听者
	 * 
	 * @param listener
	 *            监听者
	 */
	public boolean removeMapOperateListener(MapOperateListener listener) {
		boolean result = false;
		if (listener != null) {
			int index = operateListeners.indexOf(listener);
			if (index != -1) {
				operateListeners.remove(index);
				result = true;
			}
		}
		return result;
	}

	/**
	 * 描述：获取当前地图的名称。当前地图也是对应的 Map 对象的名字。
	 * @return 当前地图的名字
	 */
	public String getName() {
		// A handle of zero means dispose has already run; this guard begins most methods below and
		// raises IllegalStateException.
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getName()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		return MapNative.jni_GetName(getHandle());
	}

	/**
	 * 描述：获取与当前地图有关的信息，如地图的类型和作者等信息。
	 * 
	 * @return 当前地图的说明信息
	 */
	public String getDescription() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getDescription()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		return MapNative.jni_GetDescription(getHandle());
	}

	/**
	 * 描述：设置与当前地图有关的信息，可用于存储地图的类型和作者等信息。
	 * 说明：
	 * <p>
	 * 描述包括了地图的作者，类型，和一些帮助信息。
	 * </p>
	 * 
	 * @param description
	 *            当前地图的说明信息
	 */
	public void setDescription(String description) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setDescription(String value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// A null description is stored as an empty string, and dirty is set so the next
		// workspace-triggered saveIfModified writes the map.
		if (description == null) {
			description = "";
		}
		dirty = true;
		MapNative.jni_SetDescription(getHandle(), description);
	}

	/**
	 * 描述：获取地图视图的旋转角度值。
	 * <p>
	 * 当值为0时不发生旋转，正值为顺时针方向旋转，负值为逆时针方向旋转，旋转角度的单位为角度。
	 * </p>
	 * @return 地图视图的旋转角度值，单位为度
	 */
	public double getAngle() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getAngle()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		return MapNative.jni_GetAngle(getHandle());
	}

	/**
	 * 描述：设置地图视图的旋转角度值。
	 * 
	 * <p>
	 * 当值为0时不发生旋转，正值为顺时针方向旋转，负值为逆时针方向旋转，旋转角度的单位为度。
	 * </p>
     *@param angle 地图视图的旋转角度值
	 */
	public void setAngle(double angle) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setAngle(double value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Unlike setCenter and setScale, this leaves the dirty flag untouched, so a rotation alone
		// does not make saveIfModified save.
		MapNative.jni_SetAngle(getHandle(), angle);
	}
	
	/**
	 * 描述：获取底图自定义的图形风格。
	 * @return 底图图形风格
	 */
	public GeoStyle getBackgroundStyle() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getBackgroundStyle()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// The native style is fetched once; a zero address leaves the cache null, so a later call
		// asks native code again.
		if (backgroundStyle == null) {
			long addr = MapNative.jni_GetBackGroundStyle(getHandle());
			if (addr != 0) {
				backgroundStyle = GeoStyleFactory.fromHandle(addr);
			}
		}
		return backgroundStyle;
	}
	
	/**
	 * 描述：获取当地图是否根据图层数据自动确定坐标系统。
	 * @return boolean 地图是否可以根据图层数据自动确定坐标系统。
	 */
	public boolean isDynamicProjection() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getIsDynamicProjection()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		return MapNative.jni_GetIsDynamicProjection(getHandle());
	}
	
	/**
	 * 描述：设置当地图是否根据图层数据自动确定坐标系统。
	 * @param value 地图是否可以根据图层数据自动确定坐标系统。
	 */
	public void setDynamicProjection(boolean value) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setIsDynamicProjection(boolean value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		dirty = true;
		MapNative.jni_SetIsDynamicProjection(getHandle(), value);
	}
	
	/**
	 * 描述：设置底图自定义的图形风格。
	 * @param value 底图图形风格
	 */
	public void setBackgroundStyle(GeoStyle value) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setBackgroundStyle(GeoStyle value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (value == null) {
			String message = MappingResources.getMessage("style", "Global_ArgumentNull", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		if (InternalHandle.getHandle(value) == 0) {
			String message = MappingResources.getMessage("style", "Handle_ObjectHasBeenDisposed", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		dirty = true;
		// The native map receives the handle of a clone of the argument, so the caller's GeoStyle
		// object itself is not passed down; rendering is stopped before the swap.
		long hBGStyle = InternalHandle.getHandle(value.clone());
		stopRenderMap();
		MapNative.jni_SetBackgroundStyle(getHandle(), hBGStyle);
	}

	/**
	 * 描述：获取与当前地图中所包含的所有图层的外接矩形范围。
	 * <p>
	 * 获取地图中所有图层范围的并集，这个范围一般被认为是地图的最大范围，这个包含了当前显示地图的地理范围。
	 * </p>
	 * @return 当前地图的范围矩形
	 */
	public Rectangle2D getBounds() {
		
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getBounds()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		// Native code fills four doubles that are passed in the same order to the Rectangle2D
		// constructor; the union of all layer extents comes back as one rectangle.
		double[] handle = new double[4];
		MapNative.jni_GetBounds(getHandle(), handle);
		
		return new Rectangle2D(handle[0], handle[1], handle[2],
				handle[3]);
	}

	/**  
	 * 描述：获取当前地图的显示范围。
	 * @return 当前地图的显示范围
	 */
	public Rectangle2D getViewBounds() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getViewBounds()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		double[] handle = new double[4];
		MapNative.jni_GetViewBounds(getHandle(), handle);
		Rectangle2D rect = new Rectangle2D(handle[0], handle[1], handle[2],
				handle[3]);
		
		return rect;
	}

	/**
	 * Returns the last rectangle given to setCachedViewBounds once one has been set, otherwise the
	 * live native view bounds; either way the caller receives a new Rectangle2D.
	 */
	Rectangle2D getCachedViewBounds() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getViewBounds()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		Rectangle2D rect;
		if (cacheBounds == null) {
			double[] handle = new double[4];
			MapNative.jni_GetViewBounds(getHandle(), handle);
			rect = new Rectangle2D(handle[0], handle[1], handle[2],
					handle[3]);
		} else{
			rect = new Rectangle2D(cacheBounds);
		} 
		return rect;
		
	}

	void setCachedViewBounds(Rectangle2D rect) {
		// The first call builds the cache from the argument; later calls overwrite its four edges
		// in place, so the same cached object is kept.
		if (cacheBounds == null) {
			cacheBounds = new Rectangle2D(rect);
		} else {
			cacheBounds.setLeft(rect.getLeft());
			cacheBounds.setBottom(rect.getBottom());
			cacheBounds.setRight(rect.getRight());
			cacheBounds.setTop(rect.getTop());
		}

	}
	
	void setMapView(MapView mapView){
		// A null argument is ignored, so this method cannot detach a view.
		if(mapView != null){
			this.mapView = mapView;
		}
	}
	
	/**
	 * 描述:获取与地图当前关联的MapView
	 * @return MapView
	 */
	public MapView getMapView(){
		return this.mapView;
	}

	/**
	 * 是否锁定地图的可视范围
	 * <p>
	 * 该方法判断当前地图的可视范围是否已经被锁定。
	 * </p>
     *@return bool  当前地图的可视范围被锁定时，返回True，否则返回False
	 */
	public boolean isViewBoundsLocked() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		return MapNative.jni_GetIsViewBoundsLocked(getHandle());
	}

	/**
	 * 锁定或解锁地图的可视范围
	 * 说明：
	 * <p>
	 * 锁定的范围可以通过 setLockedViewBounds 方法设定<br>
	 * </p>
     *@param value 该值为True时锁定当前地图的可视范围，为False时解锁
	 */
	public void setViewBoundsLocked(boolean value) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		MapNative.jni_SetIsViewBoundsLocked(getHandle(), value);
	}

	/**
	 * 描述：设置当前地图的显示范围。
	 * <p>
	 *   描述该显示范围时所采用的坐标系为地图坐标系<br>
	 * </p>
     *@param rect 当前地图显示范围
	 */
	public void setViewBounds(Rectangle2D rect) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setViewBounds(Rectangle2D value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (rect == null) {
			String message = MappingResources.getMessage("rect", "Global_ArgumentNull", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		// Width and height of zero pass these checks, which reject only negative sizes, while
		// setLockedViewBounds also rejects zero.
		if (rect.getHeight() < 0) {
			String message = MappingResources.getMessage("rect", "Map_ViewBoundsHeightShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		if (rect.getWidth() < 0) {
			String message = MappingResources.getMessage("rect", "Map_ViewBoundsWidthShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
        // Parameter listeners receive the new rectangle's center before the native view changes,
        // so a listener calling getViewBounds still sees the old bounds.
        for (MapParameterChangedListener pl : parameterListeners) {
			pl.boundsChanged(rect.getCenter());
		}    	
		MapNative.jni_SetViewBounds(getHandle(), rect.getLeft(), rect.getBottom(),rect.getRight(), rect.getTop());
	}

	/**
	 * 描述：获取当前锁定的显示范围。
	 * <p>
	 * 获取一个地理范围，用户只能在这个范围内进行漫游。
	 * </p>
	 * @return 当前地图锁定的显示范围
	 */
	public Rectangle2D getLockedViewBounds() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getViewBounds()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		double[] handle = new double[4];
		MapNative.jni_GetLockedViewBounds(getHandle(), handle);
		Rectangle2D rect = new Rectangle2D(handle[0], handle[1], handle[2],
				handle[3]);
		return rect;
	}

	/**
	 * 描述：设置锁定当前地图的可视范围。
	 * <p>
	 * 当锁定了当前地图的显示范围后，漫游时能够漫游范围不能超过设置的显示范围之外。<br>
	 * </p>
     * @param rect 需要锁定的可视范围
	 */
	public void setLockedViewBounds(Rectangle2D rect) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setViewBounds(Rectangle2D value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (rect == null) {
			String message = MappingResources.getMessage("rect", "Global_ArgumentNull", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		// A locked range must have strictly positive width and height; a degenerate rectangle such
		// as width 0 is refused.
		if (rect.getHeight() <= 0) {
			String message = MappingResources.getMessage("rect", "Map_ViewBoundsHeightShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		if (rect.getWidth() <= 0) {
			String message = MappingResources.getMessage("rect", "Map_ViewBoundsWidthShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		MapNative.jni_SetLockedViewBounds(getHandle(), rect.getLeft(), rect.getBottom(),
				rect.getRight(), rect.getTop());
	}

	/**
	 * 描述：获取当前地图的中心点。
	 * @return 当前地图的中心点
	 */
	public Point2D getCenter() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getCenter()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		// Native code writes x then y into the two-element array.
		double[] handle = new double[2];
		MapNative.jni_GetCenter(getHandle(), handle);
		
		Point2D point = new Point2D(handle[0], handle[1]);
		return point;
	}

	/**
	 * 描述：设置当前地图的中心点。 
	 * <p>
	 * 描述地图中心点的坐标系为地图坐标系
	 * </p>
     *@param point 地图中心点
	 */
	public void setCenter(Point2D point) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setCenter(Point2D point)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (point == null) {
			String message = MappingResources.getMessage("point", "Global_ArgumentNull", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		// Listeners hear the new center first, then the map is marked dirty and the native center
		// is moved.
		for (MapParameterChangedListener pl : parameterListeners) {
			pl.boundsChanged(point);
		}
		dirty = true;
		MapNative.jni_SetCenter(getHandle(), point.getX(), point.getY());
	}

	/**
	 * 描述：获取一个值，该值指定是否使用平滑处理（消除锯齿）应用到直线、曲线和已填充区域的边缘 。
	 * @return bool  如果使用消除锯齿，则为True，否则为False
	 */
	public boolean isAntialias() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getIsAntialias()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		return MapNative.jni_GetIsSmoothingMode(getHandle());
	}

	/**
	 * 描述：设置一个值，该值指定是否使用平滑处理（消除锯齿）应用到直线、曲线和已填充区域的边缘。
     *@param  value 如果消除锯齿，则为True，否则为False
	 */
	public void setAntialias(boolean value) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setIsAntialias(boolean value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		dirty = true;
		MapNative.jni_SetIsSmoothingMode(getHandle(), value);
	}

	/**
	 * 描述：获取当前地图是否被修改。
	 * @return bool   地图是否被修改 如果为True，则地图已经被修改，否则为False。
	 */
	public boolean isModified() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getIsModified()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Reads the native modified flag, which is separate from the Java dirty flag that
		// saveIfModified checks.
		return MapNative.jni_GetIsModified(getHandle());
	}

	/**
	 * 描述：设置当前地图是否被修改
     *@param value 是否修改地图
	 */
	public void setModified(boolean value) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setModified(boolean value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Only the native flag changes; the Java dirty flag used by saveIfModified is not touched.
		MapNative.jni_SetIsModified(getHandle(), value);
	}

	/**
	 * 描述：获取一个值，该值指定地图是否需要用底图桩色进行背景填充。
	 * @return 是否需要进行背景填充
	 */
	public boolean isPaintBackground() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getIsPaintBackground()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		return MapNative.jni_GetIsPaintBackground(getHandle());
	}

	/**
	 * 描述：设置一个值，该值指定地图是否需要用底图桩色进行背景填充。
     * @param value 是否需要进行背景填充
	 */
	public void setPaintBackground(boolean value) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setIsPaintBackground(boolean value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		MapNative.jni_SetIsPaintBackground(getHandle(), value);
	}

	/**
	 * 描述：返回跟踪图层。
	 * @return TrackingLayer
	 */
	 public TrackingLayer getTrackingLayer() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getTrackingLayer()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// A zero address returns null without caching, so the native tracking layer is requested
		// again on the next call.
		if (trackingLayer == null) {
			long addr = MapNative.jni_GetTrackingLayer(getHandle());
			if (addr == 0) {
				return null;
			}
			trackingLayer = TrackingLayer.createInstance(addr, this);
		}
		return trackingLayer;
	}

	/**
	 * 描述：返回静态图层。
	 * <p>
	 * 如果无法获取底层的静态图层，那么该函数将返回null
	 * </p>
	 * @return ScreenLayer
	 */
	public ScreenLayer getScreenLayer() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getScreenLayer()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (screenLayer == null) {
			long addr = MapNative.jni_GetScreenLayer(getHandle());
			if (addr == 0) {
				return null;
			}
			screenLayer = ScreenLayer.createInstance(addr, this);
		}
		return screenLayer;
	}

	/**
	 * 描述：获取当前地图的投影坐标系统信息。
	 * @return 地图坐标系信息
	 */
	public PrjCoordSys getPrjCoordSys() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getPrjCoordSys()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (prjCoordSys == null) {
			long hPrjCoordSys = MapNative.jni_GetPrjCoordSys(getHandle());
			if (hPrjCoordSys != 0) {
				prjCoordSys = PrjCoordSysFactory.fromHandle(hPrjCoordSys, false);
			}
		}
		return prjCoordSys;
	}

	/**
	 * 设置当前地图投影坐标系
	 * 
	 * @param value
	 *            投影坐标系
	 */
	public void setPrjCoordSys(PrjCoordSys value) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setPrjCoordSys(PrjCoordSys value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Both a null value and a disposed value are reported with the argument-null message.
		if (value == null || InternalHandle.getHandle(value) == 0) {
			String message = MappingResources.getMessage("value", "Global_ArgumentNull", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		dirty = true;
		// Unlike setBackgroundStyle, the caller's own handle is passed to native code without
		// cloning.
		long hPrjCoordSys = InternalHandle.getHandle(value);
		stopRenderMap();
		MapNative.jni_SetPrjCoordSys(getHandle(), hPrjCoordSys);
	}

	/**
	 * 描述：返回地图中图层子项的集合
	 * @return Layers
	 */
	public Layers getLayers() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getLayers()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// clearLayers nulls this field on open and close, so the next call builds a new Layers
		// wrapper around the native collection.
		if (layers == null) {
			long addr = MapNative.jni_GetLayersHandle(getHandle());
			if (addr != 0) {
				layers = Layers.createInstance(addr, this);
			}
		}
		
		return layers;
	}

	public Workspace getWorkspace() {
		if(getHandle() == 0){
			String message = MappingResources.getMessage("getWorkspace()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
			throw new IllegalStateException(message);
		}
		// Returns the Java reference as stored; whether that workspace has since been disposed is
		// not checked here.
		return workspace;
	}

	/**
	 * 描述：设置Map对应的工作空间。
	 * <p>
	 * 工作空间是一个包含地图、图层、数据以及配置信息的管理单位。通过设置或者获取地图的工作空间，可以打开或者保存地图。
	 * </p>
	 * 
     *@param workspace 工作空间
	 */
	public void setWorkspace(Workspace workspace) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setWorkspace(Workspace workspace)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Nothing happens when the same workspace, by equals, is passed again; otherwise the old
		// workspace must still be alive, because closeMap needs it.
		if (getWorkspace() == null || !getWorkspace().equals(workspace)) {
			if (this.workspace != null
					&& InternalHandle.getHandle(this.workspace) == 0) {
				String message = MappingResources.getMessage("setWorkspace()", "Map_DontDisposeOldWorkspace", "mapping_resources");
				throw new IllegalStateException(message);
			}
			// The current map is closed before switching, so layer wrappers that belong to the old
			// workspace are released first.
			close();
			// Passing null detaches the map: the save listener leaves the old workspace and opened
			// stays false after the close above.
			if (workspace == null) {
				if (this.workspace != null) {
					this.workspace.removeMapSaveListener(saveListener);
				}
				this.workspace = null;
			} else {
				// The new workspace is validated after the close, so a disposed argument throws
				// with the map already closed and the old workspace still referenced.
				long handle = InternalHandle.getHandle(workspace);
				if (handle == 0) {
					String message = MappingResources.getMessage("workspace", "Handle_ObjectHasBeenDisposed", "mapping_resources");
					throw new IllegalArgumentException(message);
				}
				MapNative.jni_SetWorkspace(getHandle(), handle);
				if (this.workspace != null) {
					this.workspace.removeMapSaveListener(saveListener);
				}
				this.workspace = workspace;
				// One listener instance is reused: it is removed from the old workspace and added
				// to the new one, so a save of the new workspace calls saveIfModified on this map.
				if (saveListener == null) {
					saveListener = new MapSaveListener() {

						@Override
						public String saveMap() {
							return saveIfModified();
						}

					};
				}
				this.workspace.addMapSaveListener(saveListener);
				// opened becomes true even though no named map has been loaded, which lets save()
				// store a newly built map into this workspace.
				opened = true;
			}
		}
	}

	/**
	 * 描述：获取地图显示图片的宽度
	 * @return 地图显示图片的宽度
	 */
	public int getImageSizeWidth() {
		
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getIsModified()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		// Without a map control the reported width is 256 regardless of the stored imageWidth;
		// with a control it is whatever setImageSize last stored.
		int worh = 256;
		if (mapControl != null) {
			worh = imageWidth;
		} else if (mapView != null) {
		}
		return worh;
	}

	/**
	 * 描述：获取地图显示图片的高度
	 * @return 地图显示图片的高度
	 */
	public int getImageSizeHeight() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getIsModified()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		int worh = 256;
		if (mapControl != null) {
			worh = imageHeight;
		} else if (mapView != null) {
		}
		return worh;
	}

	/**
	 * 描述：设置地图显示图片的宽、高。
	 * @param width  地图显示图片的宽
	 * @param height 地图显示图片的高
	 */
	void setImageSize(int width, int height) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getIsModified()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Both sizes must be above zero; the Java fields and the native size are updated together
		// so the getters and native drawing agree.
		if (width <= 0) {
			String message = MappingResources.getMessage("size", "Map_ImageWidthShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		if (height <= 0) {
			String message = MappingResources.getMessage("size", "Map_ImageWidthShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		this.imageWidth = width;
		this.imageHeight = height;

		MapNative.jni_SetImageSize(getHandle(), width, height);
	}

	/**
	 * 描述：将指定的像素点转换为地图坐标系统描述的坐标。
	 * @param point 像素点
	 * @return Point2D
	 */
	public Point2D pixelToMap(Point point) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("pixelToMap(Point point)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (point == null) {
			String message = MappingResources.getMessage("point", "Global_ArgumentNull", "mapping_resources");
			throw new IllegalArgumentException(message);
		}

		// Rotation comes from the map control only; with no control an angle of 0 is passed to the
		// native conversion.
		double angle = 0;
		if (mapControl != null) {
			angle = mapControl.getAngle();
		}
		
		double[] handle = new double[2];
		MapNative.jni_PixelToMap(getHandle(), point.getX(), point
				.getY(), angle, handle);
		
		double x = handle[0];
		double y = handle[1];

		return new Point2D(x, y);
	}

	/**
	 * 描述：将指定的地图坐标系统坐标点转换为像素点。
	 * @param point 地图坐标系中的点
	 * @return Point
	 */
	public Point mapToPixel(Point2D point) {
		
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("mapToPixel(Point2D point)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (point == null) {
			String message = MappingResources.getMessage("point", "Global_ArgumentNull", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		double angle = 0;
		if (mapControl != null) {
			angle = mapControl.getAngle();
		} 

		// Native code writes integer pixel x and y into this array.
		int[] handle = new int[2];
		MapNative
				.jni_MapToPixel(getHandle(), point.getX(), point.getY(),
						angle, handle);
		
		int x = handle[0];
		int y = handle[1];
		
		return new Point(x, y);
	}

	/**
	 * 描述：根据指定的地图名称，打开一个保存在工作空间中的地图。
	 * @param name 地图名称
	 * @return 是否打开成功
	 */
	private boolean openByName(String name) {
		// Preconditions, in order: the map is not disposed, a live workspace is attached, the name
		// is not blank, and the workspace's map collection contains the name.
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("open(String name)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (workspace == null
				|| InternalHandle.getHandle(workspace) == 0) {
			String message = MappingResources.getMessage("open(String name)", "Map_SetTheWorkspaceFirst", "mapping_resources");
			throw new IllegalStateException(message);
		}
		if (name == null || name.trim().length() == 0) {
			String message = MappingResources.getMessage("name", "Global_StringIsNullOrEmpty", "mapping_resources");
			throw new IllegalArgumentException(message);
		}

		Maps maps = workspace.getMaps();
		int index = maps.indexOf(name);
		if (index == -1) {
			String message = MappingResources.getMessage("name", "Global_SpecifiedNameNotExist", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		// The image size in effect before the open is read here and set again afterwards, so the
		// open keeps the current drawing size.
		int imageWidth = getImageSizeWidth();
		int imageHeight = getImageSizeHeight();
		boolean result = MapNative.jni_Open(getHandle(), maps.get(index));
		
		setImageSize(imageWidth, imageHeight);
		
		// After a successful open the old layer wrappers are invalidated and a new Layers object
		// is built, then every stored state listener is attached to it.
		if (result) {
			clearLayers();
			layers = getLayers();
			// 给打开地图后新创建的layers对象设置图层状态监听者
			if(layers != null){
				for (LayersStateListener listener : layersStateListeners) {
					layers.setLayersStateListener(listener);
				}
			}
		}
		mapNeedsReload = false;

		// Operate listeners are told the map opened and the opened flag is set before the native
		// result is returned.
		if (operateListeners != null) {
			for (MapOperateListener opListener : operateListeners) {
				opListener.mapOpened();
			}
		}
		opened = true;
		return result;
	}

	/**
	 * Stops rendering, then, when a workspace is set, requires it to be alive, drops layer
	 * wrappers and closes natively while keeping the image size; opened and dirty are reset in
	 * every case.
	 */
	final void closeMap() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("close()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		this.stopRenderMap();
		if (workspace != null) {
			if (InternalHandle.getHandle(workspace) == 0) {
				String message = MappingResources.getMessage("close()", "Map_CloseMapBeforeDisposeWksp", "mapping_resources");
				throw new IllegalStateException(message);
			}
			int worh = getImageSizeWidth();
			int high = getImageSizeHeight();
			clearLayers();
			MapNative.jni_Close(getHandle());
			setImageSize(worh, high);
			// The map control is told first and asked to redraw, then each operate listener
			// receives mapClosed.
			if( mapControl != null){
			    mapControl.onMapClosed();
			    mapControl.postInvalidate();
			}
			if (operateListeners != null) {
				for (MapOperateListener opListener : operateListeners) {
					opListener.mapClosed();
				}
			}
			mapNeedsReload = false;
		}
		opened = false;
		dirty = false;
	}
	
	/**
	 * 描述：根据指定的地图名称，打开一个保存在工作空间中的地图。
	 * @param name 地图名称
	 * @return 是否打开成功
	 */
	public boolean open(final String name) {
		// Outside OpenGL mode the open runs on the calling thread; in OpenGL mode it runs on a
		// helper thread while the caller sleeps 50 ms between checks of openInProgress.
		boolean openResult;
		if (!Environment.isOpenGLMode()) {
			openResult = openByName(name);
		} else {
			// The flag is raised before the thread starts; otherwise the polling loop could read
			// false and return before openByName had even begun.
			openInProgress = true;
			// A one-element array lets the anonymous thread hand a RuntimeException back, because
			// it can capture only effectively final locals.
			final RuntimeException[] openError = new RuntimeException[1];
			// OpenGL 模式下在新线程中打开地图，并等待其完成
			Thread t = new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						Map.this.openResult = openByName(name);
					} catch (RuntimeException e) {
						openError[0] = e;
					} finally {
						// Clearing the flag in finally ends the caller's polling loop even when
						// openByName throws, and the caught exception is then rethrown on the
						// caller's thread.
						openInProgress = false;
					}
				}
			};
			t.start();
			
			// For example, an open taking 120 ms is seen as finished at the third check, about 150
			// ms after the loop starts; interruptions during the sleep are ignored.
			while(openInProgress) {
				try {
					Thread.sleep(50);
				} catch (Exception e) {}
			}
			
			if (openError[0] != null) {
				throw openError[0];
			}
			openResult = Map.this.openResult;
		}
		
		return openResult;
	}

	/**
	 * 描述：清空内存中地图对象的图层集合
	 */
	private void clearLayers() {
		// Each Layer wrapper has its handle cleared so Java objects from the old map no longer
		// point into native memory; then the list is emptied and the field nulled.
		if (layers != null) {
			ArrayList<Layer> curLayers = layers.getItems();
			int layerCount = curLayers.size();
			
			for (int i = 0; i < layerCount; i++) {
				curLayers.get(i).clearHandle();
			}
			
			curLayers.clear();
			layers = null;
		}
	}

	/**
	 * 描述：关闭当前地图，取消地图在用户界面上的显示，并清空该地图
	 */
	public void close() {
		// Same threading scheme as open: in OpenGL mode closeMap runs on a helper thread, the
		// caller polls closeInProgress every 50 ms, and a RuntimeException is rethrown on the
		// caller's thread.
		if (!Environment.isOpenGLMode()) {
			closeMap();
		} else {
			closeInProgress = true;
			final RuntimeException[] closeError = new RuntimeException[1];
			// OpenGL 模式下在新线程中关闭地图，并等待其完成
			Thread t = new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						closeMap();
					} catch (RuntimeException e) {
						closeError[0] = e;
					} finally {
						closeInProgress = false;
					}
				}
			};
			t.start();
			
			while(closeInProgress) {
				try {
					Thread.sleep(50);
				} catch (Exception e) {}
			}
			if (closeError[0] != null) {
				throw closeError[0];
			}
		}
	}

	boolean isMapOpened() {
		return this.opened;
	}

	/**
	 * 描述：按指定的比例缩放当前地图。 说明：
	 * <p>
	 * zoom>1时放大地图；<br>
	 * 当zoom<1时缩小地图，例如zoom=0.5相当于将地图缩小到原来的50%；<br>
	 * 当zoom在0~1之间，相当于缩小地图，比如0.7相当于将其缩小到原来的70%；zoom必须大于0
	 * </p>
	 * @param zoom 地图缩放的比例
	 */
	public void zoom(double zoom) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("zoom(double ratio)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// The ratio must be strictly positive; zero or a negative ratio is rejected before native
		// code sees it.
		if (zoom <= 0) {
			String message = MappingResources.getMessage("ratio", "Map_ZoomRatioShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}

		MapNative.jni_Zoom(getHandle(), zoom);
		
		// Listeners receive the scale read back from native code after the zoom, not a value
		// computed from the ratio.
		for (MapParameterChangedListener pl : parameterListeners) {
			pl.scaleChanged(getScale());
		}
	}

	/**
	 * 描述：按指定的距离平移地图
	 * @param horizontalDistance 水平方向距离，单位与地图同
	 * @param verticalDistance   垂直方向距离，单位与地图同
	 */
	public void pan(double horizontalDistance, double verticalDistance) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("pan(double offsetX, double offsetY)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		// Panning notifies no parameter listener and does not set the dirty flag.
		MapNative.jni_Pan(getHandle(), horizontalDistance,
				verticalDistance);
	}

	/**
	 * 描述：获取当前地图的此刻的比例尺。
	 * @return double
	 */
	public double getScale() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getScale()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		return MapNative.jni_GetScale(getHandle());
	}

	/**
	 * 描述：设置当前地图的比例尺。
	 * @param value 当前地图的比例尺
	 */
	public void setScale(double value) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setScale(double value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Zero passes this check; only negative scales are rejected.
		if (value < 0) {
			String message = MappingResources.getMessage("value", "MapSacleShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		// Listeners receive the requested value before the native scale changes, and the map is
		// marked dirty for saveIfModified.
		for (MapParameterChangedListener pl : parameterListeners) {
			pl.scaleChanged(value);
		}
		dirty = true;
		stopRenderMap();
		MapNative.jni_SetScale(getHandle(), value);
	}

	/**
	 * 描述：获取地图的最大比例尺。
	 * @return double 地图的最大比例尺。
	 */
	public double getMaxScale(){
		
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setScale(double value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		return MapNative.jni_GetMaxScale(getHandle());
	}
	
	/**
	 * 描述：获取地图的最小比例尺。 
	 * @return  地图的最小比例尺。
	 */
	public double getMinScale(){
		
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setScale(double value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		return MapNative.jni_GetMinScale(getHandle());
	}
	
	
	/**
	 *  描述：显示全图。
	 *  <p>
	 *     显示当前地图的全图区域。<br>
	 * </p>
	 */
	public void viewEntire() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("viewEntire()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Native code needs the current drawing size to fit the full extent, so the image size is
		// read before the call.
		int w = getImageSizeWidth();
		int h = getImageSizeHeight();
		stopRenderMap();
		MapNative.jni_ViewEntire(getHandle(), w, h);
		// Each listener gets the new scale and center read back from native code, then the map is
		// redrawn through refresh.
		for (MapParameterChangedListener plistener : parameterListeners) {
			plistener.scaleChanged(getScale());
			plistener.boundsChanged(getCenter());
		}
		if( mapControl != null){
		}
		this.refresh();
	}

	/**
	 * 描述：显式释放当前对象所占用的资源。
	 * <p>
	 * 如果在释放地图前，关联的工作空间已经被释放，则会抛出错误信息
	 * </p>  
	 */
	@Override
	public void dispose() {
		// The workspace must not be disposed before the map; the map is closed, the native object
		// deleted and the handle cleared, so later calls on this object throw.
		if (getIsDisposable())
		{
			if (workspace != null && InternalHandle.getHandle(workspace) == 0) {
				String message = MappingResources.getMessage("dispose()", "Map_DontDisposeWkspBeforeMap", "mapping_resources");
				throw new IllegalStateException(message);
			}
			
			close();
			MapNative.jni_Delete(getHandle());
			clearHandle();
			// The save listener is detached after the native delete so the workspace stops calling
			// saveIfModified on a dead map.
			if (workspace != null) {
				workspace.removeMapSaveListener(saveListener);
				saveListener = null;
			}
		}
	}

	/**
	 * 描述：清除指定地图对象的句柄
	 * @param map 地图对象
	 */
	protected static void clearHandle(Map map) {
		map.clearHandle();
	}

	// 再次初始化map
	private void reset() {
		// Reinitialises the native map and pushes the stored image size, which setImageSize
		// requires to be positive.
		MapNative.jni_Reset(getHandle());
		setImageSize(this.imageWidth, this.imageHeight);
	}

	AbstractMapControl getMapControl() {
		return mapControl;
	}

	/**
	 * 描述：刷新地图。 
	 * <p>
	 * 若关联了地图控件则刷新控件，否则刷新关联的 MapView。
	 * </p>
	 */
	public void refresh() {
		// A map control takes priority; the MapView is refreshed only when no control is attached.
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("refresh()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (mapControl != null) {
			mapControl.invalidateMap();
		} else if (mapView != null) {
			mapView.refresh();
		}
	}

   
	/**
	 * Static factories give other classes access to the private wrapping constructors.
	 */
	protected static Map createInstance(long handle, AbstractMapControl mapControl) {
		return new Map(handle, mapControl);
	}
	
	protected static Map createInstance(long handle, MapSurfaceView mapView) {
		return new Map(handle, mapView);
	}

	/**
	 * 将地图保存为XML字符串
	 * 
	 * @return XML字符串
	 */
	public String toXML() {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("toXML()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Export needs a live workspace, so it fails with IllegalStateException when none is
		// attached or it has been disposed.
		if (!hasWorkspace()) {
			String message = MappingResources.getMessage("toXML()", "Map_WorkspaceIsEmpty", "mapping_resources");
			throw new IllegalStateException(message);
		}
		return MapNative.jni_ToXML(getHandle());
	}

	private boolean hasWorkspace() {
		return this.workspace != null && InternalHandle.getHandle(this.workspace) != 0;
	}

	// ///////////////以下为地图控件接口
    //当地图的角度发生变化时，通知监听者
	protected static void angleChangeCallback(final Map map, double angle) {

		// Static entry points take the map explicitly and ignore a null map; this one forwards the
		// new angle to every parameter listener.
		if (map != null && map.parameterListeners != null) {
			for (MapParameterChangedListener mpListener : map.parameterListeners) {
				mpListener.angleChanged(angle);
			}
		}
	}
	
	protected static void refreshCallBack(Map map) {
		// Forwards the refresh callback to the map control when one is attached.
		if (map != null && map.mapControl != null) {
			map.mapControl.refreshCallback();
		} else if (map != null && map.mapView != null) {
		}
	}
   
	protected static void mapLoadedCallback(Map map) {
		// Invokes the single map-loaded listener when one is set.
		if(map != null && map.mapLoadedListener != null){
			map.mapLoadedListener.onMapLoaded();
		}
	}

	/**
	 * The timer start and end callbacks are forwarded to the map control with their time argument.
	 */
	protected static void onTimerStart(Map map , int time) {
		if (map != null && map.mapControl != null) {
			map.mapControl.onTimerStart(time);
		} else if (map != null && map.mapView != null) {
		}
	}
	
	protected static void onTimerEnd(Map map , int time) {
		if (map != null && map.mapControl != null) {
			map.mapControl.onTimerEnd(time);
		} else if (map != null && map.mapView != null) {
		}

	}

	/**
	 * 设置地图的DPI
	 * 
	 * **/
	public void setMapDPI(double dpi){
		
		// The DPI getters and setters go straight to native code without the disposed-handle
		// check.
		MapNative.jni_SetMapDPI(getHandle(), dpi);		
	}
	
	/**
	 * 获取地图的DPI
	 * **/
	public double getMapDPI(){
		
		return MapNative.jni_GetMapDPI(getHandle());
	}
	
	/**
	 * 支持地图的dpi自适应功能，地图中含有影像数据集图层时不做设置
	 * **/
	public void setUseSystemDPI(boolean useSystemDPI){
		// Scans layers from the last to the first and returns without changing anything when any
		// layer's dataset is of type IMAGE; with no layers count is -1, the loop is skipped and
		// the setting is applied.
		Layers layers = getLayers();
		int count = layers.getCount()-1;
		
		while(count>=0){
			// For example, with three layers where index 1 is an image, index 2 is checked, then
			// index 1, and the method returns.
			if(layers.get(count).getDataset().getType().equals(DatasetType.IMAGE)){
				return ;
			}
			count--;
		}
		MapNative.jni_SetUseSystemDPI(getHandle(), useSystemDPI);	
	}
	
	/**
	 * 是否支持地图的dpi自适应功能
	 * **/
	public boolean isUseSystemDPI(){
		
		return MapNative.jni_IsUseSystemDPI(getHandle());
	}
	
	public void setFullScreenDrawModel(boolean isFullScreenDrawMode){
		MapNative.jni_SetFullScreenDrawModel(getHandle(), isFullScreenDrawMode);
		
		// Turning full-screen drawing off resets the native angle to 0 directly, so parameter
		// listeners are not told of the angle change.
		if(! isFullScreenDrawMode){
			// 关闭全屏绘制模式时将地图角度复位为0
			MapNative.jni_SetAngle(getHandle(), 0);
		}
		
	}
	
	public boolean isFullScreenDrawModel(){
		return MapNative.jni_IsFullScreenDrawModel(getHandle());
	}


	/**
	 * Batch form of mapToPixel: coordinates are copied into parallel x and y arrays, converted in
	 * one native call using the control's angle, and rebuilt as Points in input order.
	 */
	public ArrayList<Point> convertToPiexl(Point2Ds points){
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("toXML()", 
					"Handle_ObjectHasBeenDisposed", 
					"mapping_resources");
		    throw new IllegalStateException(message);
		}
		if ( points == null ) {
			String message = MappingResources.getMessage("convertToPiexl()", 
					"Global_ArgumentNull", 
					"mapping_resources");
		    throw new IllegalStateException(message);
		}
		
		// An empty collection gives zero-length arrays and an empty result list.
		int count = points.getCount();
		ArrayList< Point > pixels = new ArrayList< Point >();
		
		double[] dpointsx = new double[count];
		double[] dpointsy = new double[count];
		
		int[] pointsx = new int[count];
		int[] pointsy = new int[count];
		
		for(int i = 0;i<count;i++){
			dpointsx[i] = points.getItem(i).getX();
			dpointsy[i] = points.getItem(i).getY();
		}
		double angle = 0;
		if (mapControl != null) {
			angle = mapControl.getAngle();
		}
		MapNative.jni_ConvertToPiexl(getHandle(), dpointsx, dpointsy, pointsx,pointsy,count,angle);

		for(int i = 0;i<count;i++){
			pixels.add(new Point(pointsx[i],pointsy[i]));
		}
		return pixels;
	}
	
	/**
	 * 设置地图加载成功后的监听者接口 
	 * @param listener 监听者接口
	 */
	public void setMapLoadedListener(MapLoadedListener listener){
		this.mapLoadedListener = listener;
	}
	
	/**
	 * 获取监听者接口
	 * @return 监听者接口
	 */
	public MapLoadedListener getMapLoadedListener(){
		return mapLoadedListener;
	}
		
	/**
	 * Converts pixels (0,0) and (0,distance) to map coordinates and returns the straight-line
	 * distance between them; distance is truncated to an int, so 10.7 pixels is measured as 10.
	 */
	double getMapDistanceForPixels(double distance){
	    Point  startPPoint = new Point(0, 0);
		Point  endPPoint = new Point(0, (int)distance);
	
		Point2D p1 = pixelToMap(startPPoint);
		Point2D p2 = pixelToMap(endPPoint);
		
		double width = p1.getX() - p2.getX();
		double height = p1.getY() - p2.getY();
		
		return Math.sqrt(width * width + height *height);
	}

	public static boolean isMapOpen(Map map){
		return map.isMapOpened();
	}

	// 图例绘制所用的绘制上下文
	RenderContext getRenderContext() {
		return new RenderContext();
	}

	public static long getNetArithmetic(Map map){
		return map.getNetArithmeticHandle();
	}

	/**
	 * Returns the native handle from jni_GetNetArithmetic without the disposed-handle check.
	 */
	long getNetArithmeticHandle(){
		return MapNative.jni_GetNetArithmetic(this.getHandle());
	}

	/***
	 * 获取图例
	 * @return 图例
	 */
	public Legend getLegend(){
		// Each call builds a new Legend for this map and stores it in the field, replacing any
		// previous one.
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getLegend()",
					"Handle_ObjectHasBeenDisposed", "mapping_resources");
			throw new IllegalStateException(message);
		}
		
        legend = new Legend(this);
		return legend;
	}
	 
	/**
	 * 保存地图，若是新地图，则以地图名称或最后一个图层的名称为默认地图名；对于命名重复的地图,自动更名。
	 * 
	 * @return 操作是否成功
	 */
	public boolean save() throws Exception{
		// Checks run in order: the map must be open, not disposed, and attached to a live
		// workspace; each failure throws a plain Exception.
		if (opened==false) {
			throw new Exception("This map was closed.");
		}
		
		if (getHandle() == 0) {
			throw new Exception("This map was disposed.");
		}
		if (workspace == null) {
			throw new Exception("No associated workspace, please call setWorkspace() first.");
		}

		if (InternalHandle.getHandle(workspace) == 0) {
			throw new Exception("The associated workspace was disposed.");
		}
		
		String mapName = getName();  
		int count = getLayers().getCount();
		// When the name is empty or "UntitledMap" and layers exist, the last layer's name is used;
		// for example, layers [roads, rivers] give "rivers".
		if ((mapName.isEmpty() || mapName.equals("UntitledMap")) && count > 0) {
			mapName = getLayers().get(--count).getName();
		} 
		// A map with no layers still named "UntitledMap" becomes "UntitledMap_1", and native code
		// then returns an unused variant of the chosen name, which is set as the map name before
		// saving.
		mapName = mapName.equals("UntitledMap") ? mapName + "_1" : mapName;
		mapName = getUnoccupiedName(mapName);
		MapNative.jni_SetName(getHandle(), mapName);
		
		return MapNative.jni_SaveAs(getHandle(), mapName,true);
		
	}

	/**
	 * 根据指定的名字保存地图
	 * 
	 * @param name 地图名称
	 * @return 操作是否成功
	 */
	public boolean save(String name) throws Exception {
		// Validates state and the name the same way as save(), with null and empty names rejected.
		if (opened==false) {
			throw new Exception("This map was closed.");
		}
		
		if (getHandle() == 0) {
			throw new Exception("This map was disposed.");
		}
		if (name == null) {
			throw new Exception("The parameter is null");
		} 
	
		if (name.equals("")) {
			throw new Exception("The parameter is empty.");
		}
		
		if (workspace == null) {
			throw new Exception("No associated workspace, please call setWorkspace() first.");
		}
		if (InternalHandle.getHandle(workspace) == 0) {
			throw new Exception("The associated workspace was disposed.");
		}
		String curName =getName();
		int index = workspace.getMaps().indexOf(name);
		// The name may equal the current map's own name, which overwrites its entry, but may not
		// match a different existing map; for example, current "A" saving as "A" is allowed while
		// saving as an existing "B" throws.
		if (index >= 0 && !name.equals(curName)) {
			String message = "The map , " + name + ", is duplicated.";
			throw  new Exception(message);
		}
		// The native map is renamed only when the name is new; then it is saved with the same
		// final argument as save().
		if (index == -1) {
			MapNative.jni_SetName(getHandle(), name);
		}
		return MapNative.jni_SaveAs(getHandle(), name,true);
	}


	/**
	 * 地图另名保存
	 * @param name 新地图名称
	 * @return 操作是否成功
	 */
	public boolean saveAs(String name) throws Exception{
		// Same checks as save(name), except that any existing name is refused, even the map's own.
		if (opened==false) {
			throw new Exception("This map was closed.");
		}
		
		if (getHandle() == 0) {
			throw new Exception("This map was disposed.");
		}
		if (name == null) {
			throw new Exception("The parameter is null");
		} 
	
		if (name.equals("")) {
			throw new Exception("The parameter is empty.");
		}
		
		if (workspace == null) {
			throw new Exception("No associated workspace, please call setWorkspace() first.");
		}
		if (InternalHandle.getHandle(workspace) == 0) {
			throw new Exception("The associated workspace was disposed.");
		}
		int index = workspace.getMaps().indexOf(name);
		if (index >= 0) {
			String message = "The map , " + name + ", is duplicated.";
			throw  new Exception(message);
		}
		// Unlike the save methods, the native map name is not changed here and false is passed as
		// the last argument.
		return MapNative.jni_SaveAs(getHandle(), name,false);
	
	}

	 /**
	  * Called from the workspace save listener: returns the saved map's name, or null when nothing
	  * needed saving or save failed; exceptions are printed and swallowed so the workspace save
	  * goes on.
	  */
	 final  String saveIfModified() {
		String mapName = null;
		boolean success = false;
		if (needsSave()) {
			try {
				success = save();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a successful save clears both the Java dirty flag and the layers'
			// unsaved-change marks.
			if (success) {
				mapName = getName();
				resetDirtyState();
			}
		}
		return mapName;
	}

	/**
	 * 根据指定的地图名称，获取其不重复的名称。
	 * 
	 * @param mapName
	 *            指定的地图名称
	 * @return 指定地图名称对应的不重复的地图名称
	 */
	private String getUnoccupiedName(String mapName) {
		// Native code chooses a name not taken by another map in the workspace, which lets save()
		// avoid duplicate names.
		return MapNative.jni_GetUnoccupiedMapName(getHandle(), mapName);
	}
	
	private boolean needsSave() {
		// A save is needed when a setter marked the map dirty or when the layer collection reports
		// unsaved changes.
		return this.dirty || getLayers().hasUnsavedChanges();
	}

	private void resetDirtyState() {
		this.dirty = false;
		// Clears both conditions that needsSave checks, so the next workspace save skips this map
		// until something changes again.
		layers.clearUnsavedChanges();
	}
	
	/**
	 * Static accessors expose the cached view bounds to callers outside this class.
	 */
	protected static Rectangle2D  getCacheBounds(Map  m){
		return m.getCachedViewBounds();
	}
	
	public static void setCacheBounds(Map m,Rectangle2D rect){
		 m.setCachedViewBounds(rect);
	}
    
	/**
	 * 设置绘制范围对应的坐标数组
	 * 
	 * */
	public void setUserEditBounds(Rectangle2D rect){
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setUserEditBounds(Rectangle2D rect)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		if (rect == null) {
			String message = MappingResources.getMessage("rect", "Global_ArgumentNull", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		// As in setViewBounds, zero width or height passes and only negative sizes are rejected;
		// no listener is notified.
		if (rect.getHeight() < 0) {
			String message = MappingResources.getMessage("rect", "Map_ViewBoundsHeightShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		if (rect.getWidth() < 0) {
			String message = MappingResources.getMessage("rect", "Map_ViewBoundsWidthShouldBePositive", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		
		MapNative.jni_SetUserEditBounds(getHandle(), rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
	}
	
	/**
	 * 获取绘制范围对应的坐标数组
	 * **/
	public Rectangle2D getUserEditBounds(){
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getUserEditBounds()", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Native code fills four doubles that go in the same order to the Rectangle2D constructor.
		double[] bound = new double[4];
		MapNative.jni_GetUserEditBounds(getHandle(), bound);
		return new Rectangle2D(bound[0], bound[1], bound[2], bound[3]);
		
	}

	public void setMinScale(double fixedScaleMin) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setScale(double value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Negative limits are rejected and zero is accepted; after the native limit changes the
		// map is redrawn through refresh.
		if (fixedScaleMin < 0) {
			String message = MappingResources.getMessage("value", "Global_ArgumentShouldNotBeNegative", "mapping_resources");
			throw new IllegalArgumentException(message);
		}
		MapNative.jni_SetMinScale(getHandle(), fixedScaleMin);
		this.refresh();
	}
	
	public void setMaxScale(double capvalue){
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setScale(double value)", "Handle_ObjectHasBeenDisposed", "mapping_resources");
		    throw new IllegalStateException(message);
		}
		// Same rule as setMinScale: a negative limit throws, and the map is redrawn after the
		// native update.
		if (capvalue < 0) {
			String message = MappingResources.getMessage("value", "Global_ArgumentShouldNotBeNegative", "mapping_resources");
			throw new IllegalArgumentException(message);
		}

		MapNative.jni_SetMaxScale(getHandle(), capvalue);
		this.refresh();
	}
}
