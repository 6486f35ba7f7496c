/*
 * Keeps the touch state, off-screen bitmaps and background redraw scheduling for a map view's
 * dynamic layer. Touch events passed to onMultiTouchOnParams update the press times, the pan
 * offset and the isForbidPaint flag. Whenever the map's view bounds differ from mCurDrawBounds,
 * queued redraws are cancelled and a new one is submitted to a one-thread executor that runs this
 * object. With caching on, run paints each non-null dynamic view into mShowingBmp under this
 * object's lock and then has the map control update its dynamic layer; with caching off it asks
 * each view to refresh. A quick flick starts a Timer that shrinks the pan offset and submits a
 * redraw on every tick until the offset settles.
 */
package com.torrerio.mapping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.torrerio.data.Environment;
import com.torrerio.data.Rectangle2D;
import com.torrerio.mapping.dyn.DynamicView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

 public  final class MapDynParams implements Runnable{
	/**
	 * Largest press length, in milliseconds of uptime, for which a release still counts as a flick
	 * in ACTION_UP.
	 */
	private static int tapTimeoutMs = 300;
	/**
	 * Futures of submitted redraws, kept so cancelPendingTasks can drop queued ones; guarded by
	 * its own lock because both the touch thread and the fling Timer thread add to it.
	 */
	private   List<Future<?>>pendingTasks=new ArrayList<Future<?>>(); 
	/**
	 * One Timer per id; a null value means the id is stopped, so onTimerStart will build a fresh
	 * Timer for it.
	 */
	private HashMap<Integer, Timer> timers = new HashMap<Integer, Timer>();
	/**
	 * Has one worker thread, so redraws submitted through addTask run one after another and never
	 * overlap.
	 */
	private ThreadPoolExecutor executor;
	private Paint paint;
	public Bitmap mShowingBmp=null; //实际应用中显示的位图  
	public Canvas mShowingCannvas=null;  
	public Bitmap mShowingBmpBuf=null;//临时位图缓存对象
	public Canvas mShowingCanvasBuf=null;
	public Bitmap mShowingBmpBuf2=null;
	public Canvas mShowingCanvasBuf2=null;
	public Rectangle2D mCurPaintBounds = new Rectangle2D();	
	public boolean mCacheEnabled = true; // 绘制缓存可用性，默认可用
	public int m_Height = 0;
	public int m_Width = 0;
	

	private float density = 0;
	public boolean mIsDoAnimating=false; //是否正在缩放	
	
	public Rectangle2D mCurDrawBounds=new Rectangle2D();	
	public boolean mIsDrawingBmpLeft=false;
	public boolean isForbidPaint = false;
	public boolean isDoubleFr = false;  //是否双指放大
	public boolean isActionUp=true;
	public boolean bReDraw = true;   //是否重绘背景地图以及动态投影
	public PointF mDownPoint = new PointF(); //第一个点
	public float mDownDistance = 0;  //两点之间的距离(手势缩放)
	public long m_DownTime = 0;  //第一个点按下时间
	public long m_PointerDownTime = 0;  //第二个点按下时间
	public boolean bPointerDouWithSin = false; 
	/**
	 * Finger offset from mDownPoint in pixels; the fling timer later shrinks it in place.
	 */
	public PointF m_MapPanBuffer = new PointF();  //移动缓存
	private	Vector<DynamicView> dynamicViews  = null;
	private MapView mapView = null;
	private MapControl mapControl = null;
	
	public MapDynParams(Context context , MapView mapView2){
		
		mapView = mapView2;
		dynamicViews = mapView.dynamicViews;
		mapControl = mapView.getMapControl();
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		density = metric.density;
		m_Width = mapView.getWidth();
		m_Height = mapView.getHeight();
		if(Environment.isOpenGLMode())
		{			
			mCacheEnabled=false;
		}else
		{
			mCacheEnabled = true;
		}
		
		initPaintAndBounds();
		
		resetBitmaps(mCacheEnabled, m_Height, m_Width);
		// A fixed pool of one thread; the cast holds because Executors.newFixedThreadPool builds a
		// ThreadPoolExecutor.
		executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
		
	}
	
	private void initPaintAndBounds() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG );
		mCurDrawBounds = mapControl.getMap().getViewBounds();
	}
	
	/**
	 * 多点触摸动作监听函数，
	 * @param event
	 */
	public void onMultiTouchOnParams(MotionEvent event){
		switch(event.getAction()&MotionEvent.ACTION_MASK)  
        {  
        //触摸屏上有一个点时，  
        case MotionEvent.ACTION_DOWN:  
        	// All press times here come from SystemClock.uptimeMillis, so the 30, 100
        	// and tapTimeoutMs limits compare readings of that one clock.
        	m_DownTime = SystemClock.uptimeMillis();
        	mDownPoint.set(event.getX(), event.getY());
        	m_MapPanBuffer.set(0, 0);
        	long res = m_DownTime - m_PointerDownTime;
        	// A new first finger only starts a fresh gesture if it lands at least 30 ms after the
        	// last second-finger press.
        	if(res >= 30){  
        		
        		isForbidPaint = true;
        		isActionUp=false;
        		isDoubleFr=false;
        	}
            break;  
        //触摸屏上同时有两个点    
        case MotionEvent.ACTION_POINTER_DOWN:
        	isForbidPaint = true;
        	isActionUp=false;
        	isDoubleFr=true;
        	m_PointerDownTime = SystemClock.uptimeMillis(); 
        	res = m_PointerDownTime - m_DownTime;
        	// A second finger arriving more than 100 ms after the first sets bPointerDouWithSin;
        	// nothing in this class clears it.
        	if(res > 100)
        	    bPointerDouWithSin = true;
        		
            break;  
        //当屏幕上还有一个点（或两个点）被按住时  
        case MotionEvent.ACTION_MOVE:  
        	// Small jitter is ignored: with density 2 the finger must move more than 16 px on
        	// either axis before the pan offset is recorded.
        	if((Math.abs(event.getX()-mDownPoint.x)>8*density)||(Math.abs(event.getY()-mDownPoint.y)>8*density))
        	{
        		m_MapPanBuffer.x = event.getX() - mDownPoint.x;
        		m_MapPanBuffer.y = event.getY() - mDownPoint.y;
        	}
            break;  
        
        //触摸屏上的点都被松开时  
        case MotionEvent.ACTION_UP:
        	long upTime = SystemClock.uptimeMillis()-m_DownTime;
        	// A single-finger release within 300 ms that moved past the jitter limit starts fling
        	// timer 1.
        	if(upTime < tapTimeoutMs){
        		if(((Math.abs(m_MapPanBuffer.x) > 8*density || Math.abs(m_MapPanBuffer.y) > 8*density) && isDoubleFr==false))
        		{
        			onTimerStart(1);
        			isForbidPaint=true;  
        		}
        	}
        //当屏幕上有一个点被松开时 
        case MotionEvent.ACTION_POINTER_UP: 
        	isForbidPaint = false;
        	isActionUp=true;
        	break;
        
        }
		//判断地图位置是否改变，用于响应背景地图动态投影的重绘
		if (!mCurDrawBounds.equals(mapControl.getMap().getViewBounds())) {
			cancelPendingTasks();
			addTask();
		}
	
	}
	 private void cancelPendingTasks() {   
	        synchronized (pendingTasks) {
	        for (int i = 0; i < pendingTasks.size(); i++) { 
	        	if(pendingTasks.get(i)!=null)
	        	{
	        		  // cancel(false) removes redraws still waiting in the queue but lets one
	        		  // already running finish.
	        		  pendingTasks.get(i).cancel(false);    
	        	}
	          
	        }   
	        pendingTasks.clear();   
	        }
	    }   

	
	 public void addTask() {
		 
	        Future<?> future = executor.submit(this);   
	        synchronized (pendingTasks) {
	        	pendingTasks.add(future);   
	        }
	    }   
	 @Override
	 public void run() {
		 int mCurrentWidth = mapView.getWidth();
		 int mCurrentHeight =mapView.getHeight();
		 if(mCacheEnabled)
		 {			 
			 // processTask receives the view's size at run time, so a resized view gets new
			 // bitmaps before painting.
			 processTask( mCurrentWidth,  mCurrentHeight) ;
		 }else
		 {
			 int count = dynamicViews.size();
			 for (int i = 0; i < count; i++) {
					DynamicView dynamicView = dynamicViews.get(i);
					if (dynamicView != null) {
						dynamicView.refresh();
					}
				}
		 }
		 
	 }

    public void processTask(int mCurrentWidth,int mCurrentHeight) {
    	// Same lock as clearShowingBitmap, so the showing bitmap is never cleared while views are
    	// drawing into it.
    	synchronized (this) {
    	setSize(mCurrentWidth, mCurrentHeight);
			// Painting needs all buffers built and painting allowed, and happens only when the
			// view bounds moved, an animation is running, or bReDraw asks for it.
			if ((mShowingCanvasBuf != null)&&(mShowingCanvasBuf2 != null)&&(mShowingBmp != null)&&(isForbidPaint==false)
					&&(!mCurDrawBounds.equals(mapControl.getMap().getViewBounds())||(mIsDoAnimating == true)||bReDraw==true)) {					
					mShowingCannvas.drawColor(0, PorterDuff.Mode.CLEAR);
					
					int count = dynamicViews.size();
					for (int i = 0; i < count; i++) {
						DynamicView dynamicView = dynamicViews.get(i);						
						if (dynamicView != null) {
							dynamicView.paint(mShowingCannvas,bReDraw);	
							
						}						
					}
					if(count>0)
					{
						// Only the last view in the list draws its buffer, after all views have
						// painted.
						dynamicViews.get(count-1).paintBuf(mShowingCannvas,bReDraw);//绘制缓存
					}
										
					this.drawToMap(mShowingCannvas);
			}
			}		
    }
    		
	
	private void drawToMap(Canvas canvas) {		
		if ((mShowingCanvasBuf != null) && (mShowingCanvasBuf2 != null )&& (mShowingBmp != null)) {		
				this.mapControl.updateDynamicLayer();
		}		
	
	}
	 
	 
	 /**
	     * 设置是否开启绘制缓存
	     * @param enable
	     */
	    public void setCacheEnabled(boolean enable) {
	        mCacheEnabled = enable;
	        if (enable){
	        	  bReDraw = true;
	        	  // The redraw is queued before the views' local canvases are cleared, and it runs
	        	  // on the executor thread.
	        	  addTask();	          
	        	int count = dynamicViews.size();
				for (int i = 0; i < count; i++) {
					DynamicView dynamicView = dynamicViews.get(i);
					if (dynamicView != null) {
						dynamicView.clearLocalCanvas();
					}
				}
	        }			
	        else{
	        	clearShowingBitmap();
		        addTask();
	        }
	      
	       
	    }
	    
	    /**
	     * 返回绘制缓存开启状态
	     * @return 开启，返回true
	     */
	    public boolean isCacheEnabled(){
	        return mCacheEnabled;
	    }
	    void clearShowingBitmap() {		
			synchronized (this) {
			if ((mapControl != null && mShowingCannvas != null)) {
				mShowingCannvas.drawColor(0, PorterDuff.Mode.CLEAR);
				// Hands the now transparent bitmap back to the map control.
				mapControl.setDynBitmap(mShowingBmp, 0);
			}
			}
			
		}
	
		private void resetBitmaps(boolean enabled, int height, int width) {
			if (enabled) {
				// A zero-sized view keeps whatever bitmaps it already has, so a view not yet laid
				// out creates none here.
				if ((width == 0) || (height == 0)) {
					return;
				}
				if (mShowingBmp!=null) // 释放内存空间
				{
					mShowingBmp.recycle();
					mShowingBmp = null;
				}				
			    if (mShowingBmpBuf != null) // 释放内存空间
				{
					mShowingBmpBuf.recycle();
					mShowingBmpBuf = null;
				}
			    if (mShowingBmpBuf2 != null) // 释放内存空间
				{
					mShowingBmpBuf2.recycle();
					mShowingBmpBuf2 = null;
				}
			  
				// Three bitmaps the size of the view are built, each with its own Canvas;
				// ARGB_4444 keeps an alpha channel at two bytes per pixel.
				mShowingBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				mShowingCannvas = new Canvas(mShowingBmp);
				
				mShowingBmpBuf = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				mShowingCanvasBuf = new Canvas(mShowingBmpBuf);
				mShowingBmpBuf2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				mShowingCanvasBuf2 = new Canvas(mShowingBmpBuf2);				
			}
			else{
				if (mShowingBmp!=null) // 释放内存空间
				{
					mShowingBmp.recycle();
					mShowingBmp = null;
				}				
			    if (mShowingBmpBuf != null) // 释放内存空间
				{
					mShowingBmpBuf.recycle();
					mShowingBmpBuf = null;
				}
			    if (mShowingBmpBuf2 != null) // 释放内存空间
				{
					mShowingBmpBuf2.recycle();
					mShowingBmpBuf2 = null;
				}			
			}
		}

	/**
	 * Negative sizes throw. Bitmaps are rebuilt when the size differs from the stored one, or when
	 * caching is enabled and they are missing.
	 */
	private void setSize(int width,int height) {
		//当初始化view的时候或当前主窗口范围发生改变，需要重新初始化缓存位图。
		if ((height < 0)||(width < 0)) {
			throw new IllegalStateException("height or width can not be negative");

		}
			// For example, a first run on a 1080 by 1920 view with stored size 0 by 0 rebuilds the
			// bitmaps; a later run at the same size skips this.
			if( (height != this.m_Height)||(width != this.m_Width)||(mCacheEnabled && mShowingBmp == null))
			{
				this.m_Height = height;
				this.m_Width = width;	
				resetBitmaps(mCacheEnabled, height, width);
			}
						
	}
	

	  protected void onTimerStart(final int timerId) {
	        Timer timer = timers.get(timerId);
	        if (timer == null) {
	            timer = new Timer();
	            // Runs at once and then every 50 ms. An offset of 100 px falls below 1 px after 29
	            // ticks (100 × 0.85^29 ≈ 0.9), about 1.45 s.
	            timer.schedule(new TimerTask() {
	                @Override
	                public void run() {
	                	if(Math.abs(m_MapPanBuffer.x) < 1 && Math.abs(m_MapPanBuffer.y) < 1)
	                	{
	                		// The settled branch stops the timer, allows painting again and queues
	                		// one final redraw.
	                		onTimerEnd(timerId);
	                		isForbidPaint = false;
	                		addTask();
	                	}else
	                	{
	                		m_MapPanBuffer.x *= 0.85;
	                		m_MapPanBuffer.y *= 0.85;
	                		isForbidPaint = true;
	                		addTask();
	                	}	    		             
	                }
	            }, 0, 50);
	        }
	        // Stores the timer even when one already existed, so a repeated start keeps the
	        // running timer and does not schedule a second one.
	        timers.put(timerId, timer);
	    }

	    protected void onTimerEnd(int timerId) {
	        Timer timer = timers.get(timerId);
	        if (timer != null) {
	            timer.cancel();
	        }
	        // Stores null rather than removing the key, so the next onTimerStart for this id sees
	        // no timer and creates one.
	        timers.put(timerId, null);
	    }
}
