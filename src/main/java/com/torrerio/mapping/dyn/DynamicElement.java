/*
 * Abstract base for a map overlay element that keeps geographic points, per-part point counts, a
 * bounding rectangle, a style, name-label settings, click, long-press and animation listeners, and
 * a FIFO queue of animators. Subclasses fill the points from a Geometry in fromGeometry; addPoint
 * and updateBounds keep mBounds in step with mPoints. The owning DynamicView is set through
 * attachView, and that call must come first: startAnimation, pauseAnimation, continueAnimation,
 * stopAnimation and updatePoint do nothing while the view is null. Once started, advanceAnimation
 * steps the current animator and pulls the next one from the queue, erasing the element from the
 * view when none are left.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.Geometry;
import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.Rectangle2D;

import java.util.ArrayList;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 动态元素对象
 */
public abstract class DynamicElement
{
	/**
	 * 动态元素的几何形态
	 */
	public enum ElementType
	{
		/**
		 * 点
		 */
		POINT,
		/**
		 * 线
		 */
		LINE,
		/**
		 * 多边形
		 */
		POLYGON,
		/**
		 * 文本
		 */
		TEXT,
		/**
		 * 折线图
		 */
		LineChar,
		/**
		 * 条形图
		 */
		BarChart,
		/**
		 * 饼图
		 */
		PieChart,
		/**
		 * 聚合点
		 */
		Polymerizer
	}

	private double minShowScale = -1;
	private int elementId = -1;
	/**
	 * Shared by every instance; each constructor takes the current value and increments it, so the
	 * first element gets ID 0 and the next gets ID 1.
	 */
	private static int idCounter = 0;
	/**
	 * Holds one point count per part of the geometry, in the same order as mPoints, so a two-part
	 * line with 3 and 2 points stores [3, 2].
	 */
	protected ArrayList<Integer> mParts = null;
	private Object userData = "";
	private OnClickListener onClickListener = null;
	private OnLongPressListener onLongPressListener = null;
	private AnimatorFinishedListener animatorFinishedListener = null;
	/**
	 * Pending animators in the order they were added; the one currently playing is held separately
	 * in animator and is no longer in this queue.
	 */
	private Queue<Animator> animatorQueue = new LinkedBlockingQueue<Animator>();
	private Animator animator;

	protected Rectangle2D mBounds;
	protected ElementType mType;
	protected boolean isStarted = false;
	protected DynamicStyle mStyle;
	protected PixelNodes mDrawingPoints;
	protected Point2Ds mPoints;
	protected int mSpatialID = 0;
	
	DynamicAlignment nameTextAlign;
	String name = null;
	boolean nameVisible = false;
	int nameColor = 0xff000000;
	float nameSize = 16.f;
	float maxShowScale = -1;
	float scaleOffset = -1;
	private String tag;

	/**
	 * 构造函数，初始化一部分的参数
	 */
	protected DynamicElement()
	{
		elementId = idCounter++;		
		mPoints = new Point2Ds();
		mStyle = new DynamicStyle();		
		mParts = new ArrayList<Integer>();		
		// Seeds a single part with a count of zero so that addPoint's set(0, ...) always has an
		// entry to overwrite.
		mParts.add(0);		
		mDrawingPoints = new PixelNodes();
		nameTextAlign = DynamicAlignment.CENTER;
	}
	
	/**
	 *  获得一个值,该值表明一个动态元素上的动画对象是否运行完毕
	 * @return boolean 返回一个布尔值,如果为true，则表明还有动画对象需要播放，否则动画播放完毕
	 */
	public boolean havaAnimator()
	{
		// Checks only the queue, so it returns false once the last animator has been polled, even
		// while that animator is still playing.
		return !animatorQueue.isEmpty();
	}
	
	public OnClickListener getOnClickListenner()
	{
		return onClickListener;
	}
	
	public OnLongPressListener getOnLongPressListener()
	{
		return onLongPressListener;
	}
	
	public AnimatorFinishedListener getAnimatorFinishedListener()
	{
		return animatorFinishedListener;
	}
	
	/**
	 * 设置动态元素的风格
	 * @param mStyle 设置动态元素的风格
	 */
	public void setStyle(DynamicStyle mStyle)
	{
		this.mStyle = mStyle;
	}
	
	/**
	 * 设置动态元素数据对象
	 * @param userData 用户指定的数据对象
	 */
	public void setUserData(Object userData)
	{
		this.userData = userData;
	}
	
	/**
	 * 获得一个用户指定的数据对象
	 * @return 返回一个用户指定的数据对象
	 */
	public Object getUserData()
	{
		return userData;
	}
	
	/**
	 * 获得动态元素的风格
	 * @return 返回动态元素的风格
	 */
	public DynamicStyle getStyle()
	{
		return mStyle;
	}
	
	/**
	 * 获得动态元素的几何形态
	 * @return 返回动态元素的几何形态
	 */
	public ElementType getType()
	{
		return mType;
	}
	
	/**
	 * 获得存储的空间坐标点集
	 * @return 点集Point2Ds类的实例
	 */
	public Point2Ds getGeoPoints()
	{
		return mPoints;
	}
	
	/**
	 * 获得存储的屏幕坐标点集
	 * @return 返回存储的屏幕坐标点集
	 */
	PixelNodes getPixelNodes()
	{
		return mDrawingPoints;
	}

	/**
	 * 获得部分顶点的索引
	 * @return 部分顶点的索引
	 */
	public ArrayList<Integer> getPart()
	{
		return mParts;
	}
	
	/**
	 * 获得动态元素唯一的ID
	 * @return 返回动态元素唯一的ID
	 */
	public int getID()
	{
		return elementId;
	}
	
	/**
	 * 获得动态元素的范围
	 * @return 动态元素的范围
	 */
	public Rectangle2D getBounds()
	{
		return mBounds;
	}

	/**
	 * 向动态元素增加一个动画对象
	 * @param animator  增加到动态元素的动画对象列表中的动画对象
	 */
	public void addAnimator(Animator animator)
	{
		// Each element stores its own clone bound to itself, so the same Animator can be added to
		// several elements without their states mixing.
		Animator dupAnimator = animator.clone();
		dupAnimator.setElement(this);							
		animatorQueue.offer(dupAnimator);
	}
	
	/**
	 * 设置一个监听器,用来处理动态元素上的单击事件
	 * @param listener 用来处理动态元素上的单击事件的类
	 */
	public void setOnClickListenner(OnClickListener listener)
	{
		onClickListener = listener;
	}
	
	/**
	 * 设置一个监听器,用来处理动态元素上的长按事件
	 * @param listener OnLongPressListener接口的实例
	 */
	public void setOnLongPressListener(OnLongPressListener listener)
	{
		onLongPressListener = listener;
	}
	
	/**
	 * 设置一个监听器,用来处理动态元素上的动画播放完毕事件
	 * @param listener AnimatorFinishedListener接口的实例
	 */
	public void setAnimatorFinishedListener(AnimatorFinishedListener listener)
	{
		animatorFinishedListener = listener;
	}

	/**
	 * 清除动态元素上面的所有动画对象
	 */
	public void clearAnimator()
	{
		animatorQueue.clear();
		animator = null;
	}
	
	/**
	 * 获得动态元素上展示的Animator对象
	 * @return 动态元素上展示的Animator对象
	 */
	Animator getAnimator()
	{
		if (animator == null)
		{
			return null;
		}
		return animator;
	}

	/**
	 * The tap coordinates are passed in but unused here; the listener receives only the element.
	 */
	protected void onClick(float x,float y)
	{
		if (onClickListener!=null)
		{
			onClickListener.onClick(this);
		}
	}

	/**
	 * Static entry point that lets other classes in the package trigger the instance click
	 * handling, which includes any subclass override.
	 */
	protected static void onClick(DynamicElement element,float x,float y)
	{
		element.onClick(x, y);
	}
	
	protected void onLongPress(float x,float y)
	{
		if (onLongPressListener!=null)
		{
			onLongPressListener.onLongPress(this);
		}
	}

	protected void AnimatorFinished(Point2D start,Point2D end,int alpha)
	{
		if (animatorFinishedListener!=null)
		{
			animatorFinishedListener.AnimatorFinished(start, end,alpha);
		}
	}

	protected static Point2Ds getGeoPoints(DynamicElement element)
	{
		return element.getGeoPoints();
	}

	protected static PixelNodes getDrawingPoints(DynamicElement element)
	{
		return element.getPixelNodes();
	}

	/**
	 * 开始播放动态元素的动画
	 */
	public void startAnimation()
	{
		// Ignored when the element has not been attached to a view; otherwise it marks the element
		// as started so advanceAnimation will run.
		if (view != null)
		{
			isStarted = true;

			view.deleteElementAt(elementId);

			view.refresh();
			view.setAnimating(true);
		}
	}

	/**
	 * 暂停播放动态元素的动画
	 */
	public void pauseAnimation()
	{
		if (view != null)
		{
			view.refresh();
			view.setAnimating(false);
		}
	}

	/**
	 * 继续播放动态元素的动画
	 */
	public void continueAnimation()
	{
		if (view != null)
		{
			view.refresh();
			view.setAnimating(true);
		}
	}
	/**
	 * 停止播放动态元素的动画
	 */
	public void stopAnimation()
	{
		if (view != null)
		{
			// Clears the started flag, the current animator and the whole queue, so a later
			// startAnimation has nothing to play until animators are added again.
			isStarted = false;
			view.eraseElement(elementId);
			animator = null;
			animatorQueue.clear();
		}
	}

	/**
	 * 推进当前动画，必要时从队列中取出下一个动画对象
	 * @return 如果还有动画需要继续播放，则为true
	 */
	boolean advanceAnimation()
	{
		// A call before startAnimation, or after stopAnimation, reports that nothing is playing.
		if (!isStarted)
		{
			return false;
		}

		// With no current animator, the next one is polled and started; an empty queue at this
		// point erases the element from the view and ends playback.
		if (animator == null)
		{			
			if (animatorQueue.isEmpty())
			{
				view.eraseElement(elementId);
				return false;
			}
			animator = animatorQueue.poll();
            animator.start();
		}

		// When the current animator reports it has finished, it is dropped, and the call still
		// returns true if more are queued so the next call polls the next one. With two queued
		// animators A and B, the step that finishes A returns true, the following call starts B,
		// and the step that finishes B erases the element and returns false.
		if (!animator.advance())
		{
			animator = null;
			if (animatorQueue.isEmpty())
			{
				view.eraseElement(elementId);
				return false;
			}			
		}

		return true;
	}

	/**
	 * 设置动态对象服务器控件不显示的最小地图比例尺
	 * @param minShowScale 动态对象服务器控件不显示的最小地图比例尺
	 */
	public void setMinShowScale(double minShowScale)
	{
		this.minShowScale = minShowScale;
	}
	
	/**
	 * 获得动态对象服务器控件不显示的最小地图比例尺
	 * @return 返回动态对象服务器控件不显示的最小地图比例尺
	 */
	public double getMinShowScale()
	{
		return minShowScale;
	}
	
	/**
	 * 设置标识
	 * @param tag 标识
	 */
	public void setTag(String tag) {
		this.tag  = tag;
	}
	
	/**
	 * 获得标识
	 * @return 标识
	 */
	public String getTag() {
		return tag;
	}
	
	/**
	 * 设置名字文本
	 * @param name 名字文本
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * 获取名字文本
	 * @return 名字文本
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * 根据指定的几何对象设置动态元素的内容
	 * @param geometry 指定的几何对象
	 * @return 布尔值 如果为真，则用几何对象设置动态元素的内容成功
	 */
	public abstract boolean fromGeometry(Geometry geometry);
	
	/**
	 * 动画播放完毕事件的监听接口
	 */
	public interface AnimatorFinishedListener
	{
		/**
		 * 动画播放完毕时调用
		 * @param start 开始点
		 * @param end 结束点     
		 * @param alpha 透明度
		 */
		public void AnimatorFinished(Point2D start, Point2D end,int alpha);
	}

	/**
	 * 单击事件的监听接口
	 */
	public interface OnClickListener
	{
		/**
		 * 若动态元素上发生单击事件,将被此方法接管
		 * @param element 单击的动态元素
		 */
		public void onClick(DynamicElement element);
	}
	
	/**
	 * 长按事件的监听接口
	 */
	public interface OnLongPressListener
	{
		/**
		 * 若动态元素上发生长按事件,将被此方法接管
		 * @param element 长按的动态元素
		 */
		public void onLongPress(DynamicElement element);
	}
	
	/**
	 * 将当前动态元素添加到动态服务器控件中
	 * @param view 动态服务器控件
	 */
	void attachView(DynamicView view)
	{
		this.view = view;
	}
	
	/**
	 * 将动态元素添加到动态服务器控件中
	 * @param element 动态元素
	 * @param view 动态服务器控件
	 */
	protected static void attachDynamicView(DynamicElement element,DynamicView view)
	{
		element.attachView(view);
	}
	
	/**
	 * 向动态元素增加一个空间坐标点
	 * @param geoPoint 空间坐标点
	 */
	public void addPoint(Point2D geoPoint)
	{
		// Writes the total point count into part 0, so the points form a single part: after two
		// calls, mParts is [2].
		mPoints.add(geoPoint);
		mParts.set(0, mPoints.getCount());

		// Each point becomes a zero-size rectangle that is unioned into the bounds, so the first
		// point alone yields a degenerate box at that point.
		Rectangle2D ugRect = new Rectangle2D(geoPoint, geoPoint);

		if (mBounds == null)
		{
			mBounds = ugRect;
		}
		else
		{
			mBounds.union(ugRect);
		}
	}

	private DynamicView view;

	/**
	 * 更新指定位置的空间点
	 * @param index 点的索引
	 * @param geoPoint 需要更新的点
	 */
	public void updatePoint(int index, Point2D geoPoint)
	{
		// Without an attached view, the point itself is not replaced either.
		if (view == null)
		{
			return;
		}
		mPoints.setItem(index, geoPoint);
		int index2 = view.getSpatialId(this);
		// When the spatial ID reported by the view differs from the stored one, the element is
		// removed while its old bounds are still in place, its bounds are recomputed, and it is
		// added back so the view files it under the new bounds.
		if (mSpatialID != index2)
		{								
            view.removeElement(this);
            
            updateBounds();								
            view.addElement(this);
            
            mSpatialID = index2;								
							
		}		
		else
		{			
            updateBounds();
		}
	}

	/**
	 * 更新对象的Bounds
	 */
	protected void updateBounds()
	{
		// Rebuilt from scratch over every point; with no points the bounds stay null.
		mBounds = null;

		for(int i=0,j=mPoints.getCount();i<j;i++) 
		{
			Point2D geoPoint = mPoints.getItem(i);
			Rectangle2D ugRect = new Rectangle2D(geoPoint, geoPoint);

			if (mBounds == null)
			{
				mBounds = ugRect;
			}
			else
			{
				mBounds.union(ugRect);
			}
		}

	}

	/**
	 * 更新对象所在节点的Bounds
	 */
	protected void updateTreeNode()
	{
		view.storeElement(this);
	}

	/**
	 * set past the end appends instead of throwing. On a list of size 2, set(5, p) stores p at
	 * index 2.
	 */
	static class PixelNodes extends Vector<Point>
	{
		  
			/**
			 * Routes the standard set through setPointAt, so writes past the end append instead of
			 * throwing.
			 */
			@Override
			public Point set(int index, Point object)
			{
				return setPointAt(index, object);
			} 			
			public synchronized Point setPointAt(int index, Point object)
			{
				if(size() > index)
				{
					super.set(index, object);
				}
				else
				{
					this.add(object);
				}
					return object;
			}
	}
	
	
	/**
	 * 设置名字文本可见性。
	 * @param enable 设置true 可现实名字文本
	 */
	public void setNameVisible(boolean enable)
	{
		nameVisible = enable;
	}
	
	/**
	 * 获取名字文本可见性。
	 * @return 名字文本是否可见
	 */
	public boolean isNameVisible()
	{
		return nameVisible;
	}
	
	/**
	 * 设置名字文本颜色。
	 * @param nColor 名字文本颜色
	 */
	public void setNameColor(int nColor)
	{
		this.nameColor = nColor;
	}
	
	/**
	 * 设置名字字号
	 * @param fSize 名字字号
	 */
	public void setNameSize(float fSize )
	{
		this.nameSize = fSize;
	}
	
	/**
	 * 获取名字文本颜色。
	 * @return 名字文本颜色
	 */
	public int getNameColor()
	{
		return this.nameColor;
	}
	
	/**
	 * 获取名字字号
	 * @return 名字字号
	 */
	public float getNameSize()
	{
		return this.nameSize;
	}
	
	/**
	 * 设置该该几何对象上的名字文本的对齐方式。
	 * @param align DynamicAlignment
	 */
	public void setNameTextAlign(DynamicAlignment align)
	{
		this.nameTextAlign = align;
	}
	
	/**
	 * 获取名字文本对齐方式。
	 * @return DynamicAlignment
	 */
	public DynamicAlignment getNameTextAlign()
	{
		return this.nameTextAlign;
	}
}
