// Stand-in for the GIS SDK's native map (com.torrerio.mapping.MapNative; the engine is not available
// here) under Robolectric: Java bodies for its native methods.
package stubs.host.shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.torrerio.data.Environment;
import com.torrerio.data.InternalHandle;
import com.torrerio.data.Maps;
import com.torrerio.data.PrjCoordSys;
import com.torrerio.data.PrjCoordSysType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Java stand-in for the GIS SDK's native map (com.torrerio.mapping.MapNative), whose engine is not
 * available: each map handle keeps its centre, scale, angle, image size and settings, and the pixel
 * and map conversions follow from them. No base map is drawn.
 *
 * Scale is a representative fraction (1/5000 = 0.0002). One pixel covers 0.0254 / (scale * dpi)
 * metres; coordinates are taken as degrees (111319.49 m each) when the centre lies within
 * +-180 / +-90, otherwise as metres; a new map's coordinate system is longitude/latitude. Map
 * passes the control's rotation angle (degrees, clockwise) as the fourth argument of the conversions. A scale of 0 or less leaves the scale as it was; min
 * and max scale (0 = none) bound it. The full bounds are empty: the engine's data extent is not
 * known, so viewEntire keeps the view.
 *
 * Like the engine, it calls the map back (the Map registered with jni_RegisteAllEvents): after each
 * change of the view it renders (onTimerStart, refreshCallBack, onTimerEnd), a rotation is reported
 * with angleChangeCallback and an opened map with mapLoadedCallback. A map saved under a name keeps
 * its view (centre, scale, angle) in the workspace's map list, and opening the name restores it.
 */
@Implements(className = "com.torrerio.mapping.MapNative")
public class ShadowMapNative {
	private static final double METRES_PER_DEGREE = 111319.49;
	private static final double DEFAULT_SCALE = 1.0 / 5000;

	static class State {
		String name = "UntitledMap";
		String description = "";
		boolean modified = false;
		double angle = 0;
		double scale = DEFAULT_SCALE;
		double minScale = 0;
		double maxScale = 0;
		double centerX = 0;
		double centerY = 0;
		int width = 256;
		int height = 256;
		double dpi = 96;
		boolean fullScreen = false;
		boolean dynamicProjection = false;
		boolean viewBoundsLocked = false;
		boolean paintBackground = true;
		boolean smoothing = true;
		boolean useSystemDPI = false;
		double[] lockedBounds = new double[4];
		double[] userEditBounds = new double[4];
		long backgroundStyle = 0;
		long prjCoordSys = InternalHandle.getHandle(new PrjCoordSys(PrjCoordSysType.PCS_EARTH_LONGITUDE_LATITUDE));
		long workspace = 0;
		long layers;
		Object events;
	}

	private static final Map<Long, State> states = new HashMap<Long, State>();
	/** the view of each saved map, by workspace handle and map name */
	private static final Map<String, double[]> savedViews = new HashMap<String, double[]>();
	private static long lastHandle = 0;

	private static synchronized State state(long handle) {
		State s = states.get(handle);
		if (s == null) {
			s = new State();
			s.layers = handle + 0x40000000L;
			states.put(handle, s);
		}
		return s;
	}

	/** calls the registered Map back, as the engine does (Map's protected static callbacks) */
	private static void report(long handle, String callback, Object... args) {
		Object map = state(handle).events;
		if (map == null) {
			return;
		}
		Object[] all = new Object[args.length + 1];
		all[0] = map;
		System.arraycopy(args, 0, all, 1, args.length);
		for (java.lang.reflect.Method m : map.getClass().getDeclaredMethods()) {
			if (m.getName().equals(callback) && m.getParameterTypes().length == all.length) {
				try {
					m.setAccessible(true);
					m.invoke(null, all);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				return;
			}
		}
	}

	/** the engine renders the changed view: its render timer runs and the map is told to refresh */
	private static void rendered(long handle) {
		report(handle, "onTimerStart", 1);
		report(handle, "refreshCallBack");
		report(handle, "onTimerEnd", 1);
	}

	private static double clampScale(State s, double scale) {
		if (s.minScale > 0 && scale < s.minScale) {
			scale = s.minScale;
		}
		if (s.maxScale > 0 && scale > s.maxScale) {
			scale = s.maxScale;
		}
		return scale;
	}

	private static boolean geographic(State s) {
		return Math.abs(s.centerX) <= 180 && Math.abs(s.centerY) <= 90;
	}

	/** Map units per pixel at the given scale. */
	private static double resolution(State s, double scale) {
		double metres = 0.0254 / (scale * s.dpi);
		return geographic(s) ? metres / METRES_PER_DEGREE : metres;
	}

	private static double[] toMap(State s, double px, double py, double angle) {
		double res = resolution(s, s.scale);
		double dx = (px - s.width / 2.0) * res;
		double dy = (s.height / 2.0 - py) * res;
		double a = Math.toRadians(angle);
		double x = dx * Math.cos(a) - dy * Math.sin(a);
		double y = dx * Math.sin(a) + dy * Math.cos(a);
		return new double[] { s.centerX + x, s.centerY + y };
	}

	private static int[] toPixel(State s, double mx, double my, double angle) {
		double res = resolution(s, s.scale);
		double x = mx - s.centerX;
		double y = my - s.centerY;
		double a = Math.toRadians(angle);
		double dx = x * Math.cos(a) + y * Math.sin(a);
		double dy = -x * Math.sin(a) + y * Math.cos(a);
		return new int[] { (int) Math.round(s.width / 2.0 + dx / res), (int) Math.round(s.height / 2.0 - dy / res) };
	}

	private static void setBounds(State s, double left, double bottom, double right, double top) {
		s.centerX = (left + right) / 2;
		s.centerY = (bottom + top) / 2;
		double width = Math.abs(right - left);
		double height = Math.abs(top - bottom);
		if (width <= 0 && height <= 0) {
			return;
		}
		double res = Math.max(width / s.width, height / s.height);
		double metres = geographic(s) ? res * METRES_PER_DEGREE : res;
		s.scale = clampScale(s, 0.0254 / (metres * s.dpi));
	}

	@Implementation
	public static synchronized long jni_New() {
		long handle = ++lastHandle;
		state(handle);
		return handle;
	}

	@Implementation
	public static synchronized void jni_Delete(long handle) {
		states.remove(handle);
	}

	@Implementation
	public static long jni_RegisteAllEvents(long handle, Object obj) {
		state(handle).events = obj;
		return handle;
	}

	@Implementation
	public static boolean jni_Open(long handle, String name) {
		State s = state(handle);
		double[] view = savedViews.get(s.workspace + "/" + name);
		// without a licence the engine opens no map
		if (view == null || !Environment.isLicenseValid()) {
			return false;
		}
		s.name = name;
		s.centerX = view[0];
		s.centerY = view[1];
		s.scale = view[2];
		s.angle = view[3];
		s.modified = false;
		report(handle, "mapLoadedCallback");
		rendered(handle);
		return true;
	}

	@Implementation
	public static void jni_Close(long handle) {
		State s = state(handle);
		s.name = "UntitledMap";
		s.modified = false;
	}

	@Implementation
	public static boolean jni_SetScale(long handle, double scale) {
		State s = state(handle);
		if (!(scale > 0)) {
			return false;
		}
		s.scale = clampScale(s, scale);
		rendered(handle);
		return true;
	}

	@Implementation
	public static double jni_GetScale(long handle) {
		return state(handle).scale;
	}

	@Implementation
	public static void jni_SetMaxScale(long handle, double value) {
		State s = state(handle);
		s.maxScale = value;
		s.scale = clampScale(s, s.scale);
	}

	@Implementation
	public static void jni_SetMinScale(long handle, double value) {
		State s = state(handle);
		s.minScale = value;
		s.scale = clampScale(s, s.scale);
	}

	@Implementation
	public static void jni_SetCenter(long handle, double x, double y) {
		State s = state(handle);
		s.centerX = x;
		s.centerY = y;
		rendered(handle);
	}

	@Implementation
	public static void jni_SetViewBounds(long handle, double left, double bottom, double right, double top) {
		setBounds(state(handle), left, bottom, right, top);
		rendered(handle);
	}

	@Implementation
	public static void jni_GetViewBounds(long handle, double[] bounds) {
		State s = state(handle);
		double res = resolution(s, s.scale);
		double a = Math.toRadians(s.angle);
		double halfW = (s.width / 2.0 * Math.abs(Math.cos(a)) + s.height / 2.0 * Math.abs(Math.sin(a))) * res;
		double halfH = (s.width / 2.0 * Math.abs(Math.sin(a)) + s.height / 2.0 * Math.abs(Math.cos(a))) * res;
		bounds[0] = s.centerX - halfW;
		bounds[1] = s.centerY - halfH;
		bounds[2] = s.centerX + halfW;
		bounds[3] = s.centerY + halfH;
	}

	/** The data extent is not known without the engine: the view stays as it is. */
	@Implementation
	public static boolean jni_ViewEntire(long handle, int width, int height) {
		return false;
	}

	@Implementation
	public static void jni_SetFullScreenDrawModel(long handle, boolean isFull) {
		state(handle).fullScreen = isFull;
	}

	@Implementation
	public static String jni_GetDescription(long handle) {
		return state(handle).description;
	}

	@Implementation
	public static void jni_SetAngle(long handle, double angle) {
		state(handle).angle = angle;
		report(handle, "angleChangeCallback", angle);
		rendered(handle);
	}

	@Implementation
	public static double jni_GetAngle(long handle) {
		return state(handle).angle;
	}

	@Implementation
	public static long jni_GetLayersHandle(long handle) {
		return state(handle).layers;
	}

	@Implementation
	public static long jni_GetTrackingLayer(long handle) {
		return 0;
	}

	@Implementation
	public static long jni_GetScreenLayer(long handle) {
		return 0;
	}

	@Implementation
	public static void jni_SetWorkspace(long handle, long workspace) {
		state(handle).workspace = workspace;
	}

	/** the map's grid for clustering dynamic points (cells in pixels at the map's scale) */
	@Implementation
	public static long jni_GetNetArithmetic(long handle) {
		return handle + 0x20000000L;
	}

	@Implementation
	public static boolean jni_IsFullScreenDrawModel(long handle) {
		return state(handle).fullScreen;
	}

	@Implementation
	public static double jni_GetMinScale(long handle) {
		return state(handle).minScale;
	}

	@Implementation
	public static double jni_GetMaxScale(long handle) {
		return state(handle).maxScale;
	}

	@Implementation
	public static void jni_GetCenter(long handle, double[] center) {
		State s = state(handle);
		center[0] = s.centerX;
		center[1] = s.centerY;
	}

	@Implementation
	public static boolean jni_GetIsDynamicProjection(long handle) {
		return state(handle).dynamicProjection;
	}

	@Implementation
	public static void jni_SetIsDynamicProjection(long handle, boolean dynamicProjection) {
		state(handle).dynamicProjection = dynamicProjection;
	}

	@Implementation
	public static double jni_GetMapDPI(long handle) {
		return state(handle).dpi;
	}

	@Implementation
	public static void jni_SetMapDPI(long handle, double dpi) {
		if (dpi > 0) {
			state(handle).dpi = dpi;
		}
	}

	@Implementation
	public static void jni_SetUseSystemDPI(long handle, boolean useSystemDPI) {
		state(handle).useSystemDPI = useSystemDPI;
	}

	@Implementation
	public static boolean jni_IsUseSystemDPI(long handle) {
		return state(handle).useSystemDPI;
	}

	@Implementation
	public static boolean jni_GetIsViewBoundsLocked(long handle) {
		return state(handle).viewBoundsLocked;
	}

	@Implementation
	public static void jni_SetIsViewBoundsLocked(long handle, boolean viewBoundsLocked) {
		state(handle).viewBoundsLocked = viewBoundsLocked;
	}

	/** The data extent is not known without the engine: empty. */
	@Implementation
	public static void jni_GetBounds(long handle, double[] bounds) {
		bounds[0] = bounds[1] = bounds[2] = bounds[3] = 0;
	}

	@Implementation
	public static void jni_GetLockedViewBounds(long handle, double[] viewBounds) {
		System.arraycopy(state(handle).lockedBounds, 0, viewBounds, 0, 4);
	}

	@Implementation
	public static void jni_GetUserEditBounds(long handle, double[] bounds) {
		System.arraycopy(state(handle).userEditBounds, 0, bounds, 0, 4);
	}

	@Implementation
	public static void jni_SetUserEditBounds(long handle, double left, double bottom, double right, double top) {
		state(handle).userEditBounds = new double[] { left, bottom, right, top };
	}

	@Implementation
	public static void jni_SetLockedViewBounds(long handle, double left, double bottom, double right, double top) {
		state(handle).lockedBounds = new double[] { left, bottom, right, top };
	}

	@Implementation
	public static void jni_SetBackgroundStyle(long handle, long backgroundStyle) {
		state(handle).backgroundStyle = backgroundStyle;
	}

	@Implementation
	public static long jni_GetBackGroundStyle(long handle) {
		return state(handle).backgroundStyle;
	}

	@Implementation
	public static String jni_GetName(long handle) {
		return state(handle).name;
	}

	@Implementation
	public static void jni_SetName(long handle, String name) {
		state(handle).name = name;
	}

	@Implementation
	public static void jni_SetDescription(long handle, String description) {
		state(handle).description = description;
	}

	@Implementation
	public static void jni_Pan(long handle, double dx, double dy) {
		State s = state(handle);
		s.centerX += dx;
		s.centerY += dy;
		rendered(handle);
	}

	@Implementation
	public static void jni_Reset(long handle) {
	}

	@Implementation
	public static void jni_Zoom(long handle, double ratio) {
		State s = state(handle);
		if (ratio > 0) {
			s.scale = clampScale(s, s.scale * ratio);
			rendered(handle);
		}
	}

	@Implementation
	public static boolean jni_GetIsModified(long handle) {
		return state(handle).modified;
	}

	@Implementation
	public static void jni_SetIsModified(long handle, boolean isModified) {
		state(handle).modified = isModified;
	}

	@Implementation
	public static void jni_SetModified(long handle, boolean modified) {
		state(handle).modified = modified;
	}

	@Implementation
	public static boolean jni_GetIsPaintBackground(long handle) {
		return state(handle).paintBackground;
	}

	@Implementation
	public static void jni_SetIsPaintBackground(long handle, boolean value) {
		state(handle).paintBackground = value;
	}

	@Implementation
	public static long jni_GetPrjCoordSys(long handle) {
		return state(handle).prjCoordSys;
	}

	@Implementation
	public static void jni_SetPrjCoordSys(long handle, long prjCoordSys) {
		state(handle).prjCoordSys = prjCoordSys;
	}

	@Implementation
	public static boolean jni_GetIsSmoothingMode(long handle) {
		return state(handle).smoothing;
	}

	@Implementation
	public static void jni_SetIsSmoothingMode(long handle, boolean isSmoothingMode) {
		state(handle).smoothing = isSmoothingMode;
	}

	@Implementation
	public static void jni_PixelToMap(long handle, int x, int y, double angle, double[] point) {
		double[] p = toMap(state(handle), x, y, angle);
		point[0] = p[0];
		point[1] = p[1];
	}

	@Implementation
	public static void jni_MapToPixel(long handle, double x, double y, double angle, int[] point) {
		int[] p = toPixel(state(handle), x, y, angle);
		point[0] = p[0];
		point[1] = p[1];
	}

	@Implementation
	public static void jni_ConvertToPiexl(long handle, double[] x, double[] y, int[] outx, int[] outy, int count,
			double angle) {
		State s = state(handle);
		for (int i = 0; i < count; i++) {
			int[] p = toPixel(s, x[i], y[i], angle);
			outx[i] = p[0];
			outy[i] = p[1];
		}
	}

	/** mapName, or mapName_1, mapName_2, ... : the first name no saved map of the workspace has. */
	@Implementation
	public static synchronized String jni_GetUnoccupiedMapName(long handle, String mapName) {
		ArrayList<String> names = Maps.names(state(handle).workspace);
		if (!names.contains(mapName)) {
			return mapName;
		}
		int n = 1;
		while (names.contains(mapName + "_" + n)) {
			n++;
		}
		return mapName + "_" + n;
	}

	@Implementation
	public static String jni_ToXML(long handle) {
		State s = state(handle);
		return "<Map name=\"" + s.name.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\">"
				+ "<Center x=\"" + s.centerX + "\" y=\"" + s.centerY + "\"/>"
				+ "<Scale>" + s.scale + "</Scale><Angle>" + s.angle + "</Angle></Map>";
	}

	@Implementation
	public static synchronized boolean jni_SaveAs(long handle, String name, boolean isOverWrite) {
		State s = state(handle);
		ArrayList<String> names = Maps.names(s.workspace);
		if (names.contains(name) && !isOverWrite) {
			return false;
		}
		if (!names.contains(name)) {
			names.add(name);
		}
		savedViews.put(s.workspace + "/" + name, new double[] { s.centerX, s.centerY, s.scale, s.angle });
		s.modified = false;
		return true;
	}

	@Implementation
	public static void jni_SetImageSize(long handle, int width, int height) {
		State s = state(handle);
		if (width > 0 && height > 0) {
			s.width = width;
			s.height = height;
		}
	}

	@Implementation
	public static void jni_StopRenderMap(long handle) {
	}
}
