package com.torrerio.mapping;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.torrerio.data.Geometry;
import com.torrerio.data.Point2D;
import com.torrerio.navi.Navigation;
import com.torrerio.navi.Navigation2;

/**
 * <p>
 * 地图控件。地图控件是用于地图显示、编辑的基本控件。
 * </p>
 */
public abstract class AbstractMapControl extends SurfaceView
{
	/**
	 * Returned by getTouchWnd. CarView passes this value to the draw calls as the map rotation.
	 */
	protected long mTouchWnd = 0;

	public AbstractMapControl(Context context)
	{
		super(context);
	}

	long getTouchWnd()
	{
		return mTouchWnd;
	}

	/**
	 * The dynamic-layer hooks below do nothing here. Subclasses override the ones they support.
	 */
	protected void setDynBitmap(Bitmap bitmap, int type)
	{
	}

	protected void setDeltaXY(float x, float y)
	{
	}

	protected void setDynScale(float scale)
	{
	}

	protected void setDynDownXY(float x, float y)
	{

	}

	/**
	 * Always 0 in this class.
	 */
	public int getDynCount()
	{
		return 0;
	}

	/**
	 * Only stores the flag. Inertia is on by default.
	 */
	public void setMapInertiaEnabled(boolean enable)
	{
		this.mapInertiaEnabled = enable;
	}

	/**
	 * Subclasses must report the scale of the dynamic layer.
	 */
	abstract double getDynScale();

	boolean mapInertiaEnabled = true;

	/**
	 * Subclasses implement clearing, starting and stopping of dynamic drawing.
	 */
	abstract void clearDynamic();

	abstract void startDynamic();

	abstract void stopDynamic();

	// 地图旋转角度（度），Map 的像素与地图坐标换算使用
	abstract double getAngle();

	// 地图内容变化后重绘控件
	abstract void invalidateMap();

	// 地图关闭后由 Map 通知
	abstract void onMapClosed();

	/**
	 * Timer callbacks receive the id of the timer that started or ended.
	 */
	protected abstract void onTimerStart(int timerId);

	protected abstract void onTimerEnd(int timerId);

	/**
	 * <p>
	 * 返回一个值，该值表示当前编辑的对象（Geometry）是否允许放大。
	 * </p>
	 * 
	 * @return 如果允许放大返回true，否则返回false。
	 */
	public abstract boolean isMagnifierEnabled();

	/**
	 * <p>
	 * 设置一个值，该值指定当前编辑的对象（Geometry）是否允许放大。
	 * </p>
	 * 
	 * @param enable
	 *            一个布尔值，如果允许放大，则为true；否则为false。
	 */
	public abstract void setMagnifierEnabled(boolean enable);

	/**
	 * <p>
	 * 删除手势检测器
	 * </p>
	 */
	public abstract void deleteGestureDetector();

	/**
	 * <p>
	 * 设置手势检测器
	 * </p>
	 * 
	 * @param gestureDetector
	 *            手势检测器
	 */
	public abstract void setGestureDetector(GestureDetector gestureDetector);

	/**
	 * <p>
	 * 获取手势检测器
	 * </p>
	 * 
	 * @return 手势检测器
	 */
	public abstract GestureDetector getGestureDetector();

	/**
	 * <p>
	 * 设置控件当前操作。
	 * </p>
	 * <p>
	 * 控件根据当前操作的状态决定对触摸屏幕不同动作的响应方式。比如：创建点、线、面等类型的地物对象，执行编辑、漫游或者查询等操作。
	 * MapControl的getAction()和setAction()方法分别 用于获取和设置控件当前操作。
	 * </p>
	 * 
	 * @param action
	 *            控件当前操作类型。
	 * @see Action
	 */
	public abstract void setAction(Action action);

	/**
	 * <p>
	 * 设置删除地物对象监听器，监听删除对象事件。
	 * </p>
	 * 
	 * @param listener
	 *            删除地物对象监听器。
	 * @see GeometryDeletingListener
	 */
	public abstract void addGeometryDeletingListener(GeometryDeletingListener listener);

	/**
	 * <p>
	 * 删除 GeometryDeletingListener 事件，注销地物对象删除时的监听器。
	 * </p>
	 * 
	 */
	public abstract void removeGeometryDeletingListener(GeometryDeletingListener listener);
    /**
	 * <p>
	 * 删除plotlibrary图库
	 * </p>
     *@param symbolGroupID
     *              符号库对象id
	 */
	public abstract void removePlotLibrary(long symbolGroupID);

	/**
	 * <p>
	 * 设置修改地物对象监听器，监听修改对象事件。
	 * </p>
	 * 
	 * @param listener
	 *            修改地物对象监听器。
	 * @see GeometryModifyingListener
	 */
	public abstract void addGeometryModifyingListener(GeometryModifyingListener listener);

	/**
	 * <p>
	 * 删除 GeometryModifyingListener 事件，注销地物对象修改时的监听器。
	 * </p>
	 * 
	 */
	public abstract void removeGeometryModifyingListener(GeometryModifyingListener listener);

	/**
	 * <p>
	 * 设置地物对象被选中事件的监听器，监听地物对象被选中事件。
	 * </p>
	 * 
	 * @param listener
	 *            地物对象被选中的监听器。
	 * @see GeometrySelectedListener
	 */
	public abstract void addGeometrySelectedListener(GeometrySelectedListener listener);

	/**
	 * <p>
	 * 删除 GeometrySelectedListener 事件，注销地物对象被选中事件的监听器。
	 * </p>
	 * 
	 */
	public abstract void removeGeometrySelectedListener(GeometrySelectedListener listener);

	/**
	 * <p>
	 * 设置添加地物对象监听器，监听添加地物对象事件。
	 * </p>
	 * 
	 * @param listener
	 *            添加地物对象监听器。
	 * @see GeometryAddedListener
	 */
	public abstract void addGeometryAddedListener(GeometryAddedListener listener);

	/**
	 * <p>
	 * 删除 GeometryAddedListener 事件，注销添加地物对象时的监听器。
	 * </p>
	 * 
	 */
	public abstract void removeGeometryAddedListener(GeometryAddedListener listener);

	/**
	 * <p>
	 * 设置删除地物对象监听器，监听删除地物对象事件。
	 * </p>
	 * 
	 * @param listener
	 *            删除地物对象监听器。
	 * @see GeometryDeletedListener
	 */
	public abstract void addGeometryDeletedListener(GeometryDeletedListener listener);

	/**
	 * <p>
	 * 删除 GeometryDeletedListener 事件，注销地物对象删除时的监听器。
	 * </p>
	 * 
	 */
	public abstract void removeGeometryDeletedListener(GeometryDeletedListener listener);

	/**
	 * <p>
	 * 设置修改地物对象监听器，监听地物对象修改事件。
	 * </p>
	 * 
	 * @param listener
	 *            修改地物对象监听器。
	 * @see GeometryModifiedListener
	 */
	public abstract void addGeometryModifiedListener(GeometryModifiedListener listener);

	/**
	 * <p>
	 * 删除 GeometryModifiedListener 事件，注销修改地物对象时的监听器。
	 * </p>
	 * 
	 */
	public abstract void removeGeometryModifiedListener(GeometryModifiedListener listener);

	/**
	 * <p>
	 * 设置当前控件编辑交互中边框的颜色。
	 * </p>
	 * 
	 * @param color
	 *            编辑交互时的边框颜色
	 */
	public abstract void setStrokeColor(int color);

	/**
	 * <p>
	 * 获取当前控件编辑交互中边框的填充颜色 。
	 * </p>
	 * 
	 * @return 编辑交互中边框的填充颜色。
	 */
	public abstract int getStrokeFillColor();

	/**
	 * <p>
	 * 设置当前控件编辑交互中边框的填充颜色。
	 * </p>
	 * 
	 * @param color 编辑交互中边框的填充颜色
	 */
	public abstract void setStrokeFillColor(int color);

	/**
	 * <p>
	 * 获取当前控件操作的边框的颜色 。
	 * </p>
	 * 
	 * @return 编辑交互时的边框颜色。
	 */
	public abstract int getStrokeColor();

	/**
	 * <p>
	 * 返回控件当前的操作。
	 * </p>
	 * <p>
	 * 控件根据当前操作的状态决定对触摸屏幕不同动作的响应方式。比如：创建点、线、面等类型的地物对象，执行编辑、漫游或者查询等操作
	 * 。MapControl的getAction()和setAction()方法用于获取和设置控件当前的操作。
	 * </p>
	 * 
	 * @return 控件当前的操作。
	 * @see Action
	 */
	public abstract Action getAction();

	/**
	 * <p>
	 * 返回控件当前的操作。
	 * </p>
	 * 
	 * @return 控件当前的操作。
	 * @see Action
	 */
	public abstract Action getUserAction();

	/**
	 * <p>
	 * 设置绘制边框的宽度。
	 * </p>
	 * 
	 * @param width
	 *            绘制边框的宽度。
	 */
	public abstract void setStrokeWidth(double width);

	/**
	 * <p>
	 * 获取绘制边框的宽度。
	 * </p>
	 * 
	 * @return 绘制边框的宽度。
	 */
	public abstract double getStrokeWidth();

	/**
	 * <p>
	 * 返回 Map 对象，将该对象用于 MapControl 的地图显示。
	 * </p>
	 * 
	 * @return Map 对象。
	 */
	public abstract Map getMap();

	/**
	 * <p>
	 * 获取当前节点的颜色。
	 * </p>
	 * 
	 * @return 当前节点的颜色。
	 */
	public abstract int getNodeColor();

	/**
	 * <p>
	 * 设置当前节点的颜色。
	 * </p>
	 * 
	 * @param color
	 *            当前节点的颜色。
	 */
	public abstract void setNodeColor(int color);

	/**
	 * <p>
	 * 获取地图显示的宽度。
	 * </p>
	 * 
	 * @return 地图显示的宽度。
	 */
	public abstract int getMapWidth();

	/**
	 * <p>
	 * 获取地图显示的高度。
	 * </p>
	 * 
	 * @return 地图显示的高度。
	 */
	public abstract int getMapHeight();

	/**
	 * <p>
	 * 设置当前节点的大小。
	 * </p>
	 * 
	 * @param size
	 *            当前节点的大小。
	 */
	public abstract void setNodeSize(double size);

	/**
	 * <p>
	 * 获取当前节点的大小。
	 * </p>
	 * 
	 * @return 当前节点的大小。
	 */
	public abstract double getNodeSize();

	/**
	 * <p>
	 * 添加操作改变的监听
	 * <p>
	 * 
	 * @param listener
	 *            监听实现类
	 */
	public abstract void addActionChangedListener(ActionChangedListener listener);

	/**
	 * <p>
	 * 移除操作改变的监听
	 * <p>
	 * 
	 * @param listener
	 *            监听实现类，true表示移除成功，false则表示移除不成功
	 */
	public abstract boolean removeActionChangedListener(ActionChangedListener listener);

	/**
	 * <p>
	 * 添加量算结果的监听
	 * <p>
	 * 
	 * @param listener
	 *            监听实现类
	 */
	public abstract void addMeasureListener(MeasureListener listener);

	/**
	 * <p>
	 * 移除量算结果的监听
	 * <p>
	 * 
	 * @param listener
	 *            监听实现类，true表示移除成功，false则表示移除不成功
	 */
	public abstract boolean removeMeasureListener(MeasureListener listener);

	/**
	 * <p>
	 * 添加撤销状态改变的监听
	 * <p>
	 * 
	 * @param listener
	 *            监听实现类
	 */
	public abstract void addUndoStateChangeListener(UndoStateChangeListener listener);

	/**
	 * <p>
	 * 移除撤销状态改变的监听
	 * <p>
	 * 
	 * @param listener
	 *            监听实现类，true表示移除成功，false则表示移除不成功
	 */
	public abstract boolean removeUndoStateChangeListener(UndoStateChangeListener listener);

	/**
	 * <p>
	 * 设置配置变化的监听
	 * <p>
	 * 
	 * @param listener
	 *            配置变化监听接口
	 */
	public abstract void setConfigurationChangedListener(ConfigurationChangedListener listener);

	/**
	 * <p>
	 * 移除配置变化的监听
	 * <p>
	 * 
	 * @param listener
	 *            配置变化监听接口，true表示移除成功，false则表示移除不成功
	 */
	public abstract boolean removeConfigurationChangedListener(ConfigurationChangedListener listener);

	/**
	 * <p>
	 * 移除地图参数变化的监听
	 * <p>
	 * 
	 * @param listener
	 *            参数变化监听接口，true表示移除成功，false则表示移除不成功
	 * @see MapParameterChangedListener
	 */
	public abstract boolean removeMapParamChangedListener(MapParameterChangedListener listener);

	/**
	 * <p>
	 * 设置地图参数变化的监听
	 * <p>
	 * 
	 * @param listener
	 *            参数变化监听接口
	 * @see MapParameterChangedListener
	 */
	public abstract void setMapParamChangedListener(MapParameterChangedListener listener);

	/**
	 * <p>
	 * 设置地图的动态惯性移动的监听
	 * 该监听用于当地图由于滑动而移动的时候触发的事件 <p>
	 * 
	 * @param listener
	 *            动态操作监听
	 */
	public abstract void setMapInertiaListener(MapInertiaListener listener);

	/**
	 * <p>
	 * 移除地图的动态惯性移动的监听
	 * 该监听用于当地图由于滑动而移动的时候触发的事件 <p>
	 * 
	 * @param listener
	 *            动态操作监听
	 */
	public abstract boolean removeMapInertiaListener(MapInertiaListener listener);

	/**
	 * <p>
	 * 根据屏幕坐标选择该点上的地物对象
	 * <p>
	 * 
	 * @param x
	 *            选择位置的屏幕X坐标
	 * @param y
	 *            选择位置的屏幕Y坐标
	 */
	public abstract boolean onSelect(int x, int y);

	/**
	 * <p>
	 * 撤销上一步操作
	 * <p>
	 * 
	 * @return 撤销上一步操作成功返回true,否则返回false
	 */
	public abstract boolean undo();

	/**
	 * <p>
	 * 重复上一步操作
	 * <p>
	 * 
	 * @return 重复上一步操作成功返回true,否则返回false
	 */
	public abstract boolean redo();

	/**
	 * <p>
	 * 删除编辑、操作对象
	 * <p>
	 * 
	 * @return true表示删除成功，false则表示删除不成功
	 */
	public abstract boolean deleteCurrentGeometry();

	/**
	 * <p>
	 * 取消编辑、操作对象
	 * <p>
	 * 
	 * @return true表示取消成功，false则表示取消不成功
	 */
	public abstract boolean cancel();

	/**
	 * <p>
	 * 地图编辑状态监听
	 * 该监听用于进入/退出编辑状态的触发的事件<p>
	 * 
	 * @param listener
	 *            动态操作监听
	 */
	public abstract void setEditStatusListener(EditStatusListener listener);

	/**
	 * <p>
	 * 移除地图编辑状态监听
	 * 该监听用于进入/退出编辑状态的触发的事件<p>
	 * 
	 * @param listener
	 *            动态操作监听
	 */
	public abstract boolean removeEditStatusListener(EditStatusListener listener);

	/**
	 * <p>
	 * 获取选择广义对象的容限
	 * <p>
	 * 
	 * @return 选择广义对象的容限
	 */
	public abstract double getSelectionTolerance();

	/**
	 * <p>
	 * 设置选择广义对象的容限
	 * <p>
	 * 
	 * @param tolerance
	 *            选择广义对象的容限
	 */
	public abstract void setSelectionTolerance(double tolerance);

	/**
	 * <p>
	 * 获取当前编辑对象
	 * <p>
	 * 
	 * @return 当前编辑对象，没有新建线或者当前没有编辑的地物对象则返回null
	 */
	public abstract Geometry getCurrentGeometry();

	/**
	 * 取消动画效果
	 */
	public abstract boolean cancelAnimation();

	/**
	 * <p>
	 * 指定编辑某个图层中的某个对象
	 * <p>
	 * 
	 * @param nID 图层中的对象ID
	 *            Layer 图层对象
	 * @return true表示指定图层的对象成功，false则表示不成功
	 */
	public abstract boolean appointEditGeometry(int nID, Layer layer);

	/**
	 * <p>
	 * 设置当前选择集的选择方式。
	 * <p>
	 * 
	 * @see SelectionMode
	 */
	public abstract void setSelectionMode(SelectionMode selectionMode);

	/**
	 * <p>
	 * 获取当前选择集的选择方式。
	 * <p>
	 * 
	 * @see SelectionMode
	 */
	public abstract SelectionMode getSelectionMode();

	/**
	 * <p>
	 * 获取当前的编辑图层，失败返回null，成功返回对应的map中的layer。
	 * <p>
	 * 
	 * @return 返回当前编辑的图层对象，失败或者还未进行编辑时返回null
	 */
	public abstract Layer getEditLayer();

	/**
	 * 增加图库
	 * 
	 * @param path
	 *            图库文件路径
	 * @return 此图库的id值
	 */
	public abstract long addPlotLibrary(String path);

	/**
	 * 设置标注对象符号
	 * 
	 * @param groupId
	 *            符号库对象id
	 * @param symbolId
	 *            对象符号id
	 */
	public abstract void setPlotSymbol(long groupId, long symbolId);

	/**
	 * <p>
	 * 多点触屏接口
	 * <p>
	 * 
	 * @param event
	 *            触摸事件
	 */
	public abstract boolean onMultiTouch(MotionEvent event);

	/**
	 * <p>
	 * 刷新回调
	 * <p>
	 */
	protected abstract void refreshCallback();

	/**
	 * <p>
	 * 提交编辑、操作对象，生成真实的对象
	 * <p>
	 * 
	 * @return true表示提交成功，false则表示提交不成功
	 */
	public abstract boolean submit();

	/**
	 * 设置地图刷新监听
	 * 
	 * @param listener
	 *            地图刷新监听接口
	 * @see RefreshListener
	 */
	public abstract boolean setRefreshListener(RefreshListener listener);

	/**
	 * 在指定时间内移动地图中心点到某个点。
	 * 
	 * @param point
	 *            地图中的点
	 * @param time
	 *            移动时间，传入的单位为毫秒
	 */
	public abstract boolean panTo(Point2D point, int time);

	/**
	 * 在指定时间内按比例放大或缩小地图。
	 * 
	 * @param ratio
	 *            参数指定地图放大或缩小到的比例。
	 * @param time
	 *            单位为毫秒
	 */
	public abstract boolean zoomTo(double ratio, int time);

	/**
	 * 将当前地图的展示保存为BITMAP
	 * 
	 * @param outBitmap
	 *            输出的BITMAP
	 * @return 是否保存成功
	 */
	public abstract boolean outputMap(Bitmap outBitmap);

	/**
	 * 获取导航对象
	 * 
	 * @return Navigation
	 */
	public abstract Navigation getNavigation();

	/**
	 * <p>
	 * 获取导航对象
	 * <p>
	 * 
	 * @return Navigation2
	 */
	public abstract Navigation2 getNavigation2();

	/**
	 * 释放控件
	 */
	public abstract void dispose();


}// end
