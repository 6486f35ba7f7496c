/*
 * Draws the navigation car marker on top of a MapControl. setMapControl hooks the map's refresh
 * callback so this view is invalidated, and picks up the control's navigation objects. Each onDraw
 * then paints the Navigation2 content in OpenGL mode and, while guiding, the car icon. The car
 * position is converted into the map's projection, mapped to a pixel, and drawn as a
 * density-scaled, rotated bitmap.
 */
package com.torrerio.mapping;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.torrerio.data.CoordSysTransMethod;
import com.torrerio.data.CoordSysTransParameter;
import com.torrerio.data.CoordSysTranslator;
import com.torrerio.data.Environment;
import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.PrjCoordSys;
import com.torrerio.data.PrjCoordSysType;
import com.torrerio.navi.Navigation;
import com.torrerio.navi.Navigation2;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * 导航小车图标画面。
 * <p>
 */
class CarView extends View
{
	private Bitmap carBitmap = null;
	/**
	 * Screen density from the display metrics; it multiplies carWidth and carHeight, so the car
	 * size is given in density-independent units.
	 */
	private float density = 1.0f;
	private float carWidth = 40.0f;
	private float carHeight = 40.0f;
	Context context;
	MapControl mapControl;
	Navigation2 navigation2;
	Navigation navigation;

	public CarView(Context context)
	{
		super(context);
		this.context = context;
		density = this.context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (canvas != null)
		{
			// openGl模式下绘制Navigation2的导航内容
			if (Environment.isOpenGLMode() && navigation2 != null)
			{
				double mapRotation = mapControl.getTouchWnd();
				Navigation2Factory.drawNavigation(navigation2, canvas, mapRotation);
			}
			// The car is drawn only after setMapControl has stored a Navigation, which happens
			// only when Navigation2 was also found.
			if (navigation != null)
				drawCarPosition(canvas);
		}
	}

	public void setMapControl(MapControl mapControl)
	{
		this.mapControl = mapControl;
		// Every map refresh invalidates this view, so the car is redrawn in step with the map.
		this.mapControl.setRefreshListener(new RefreshListener()
		{
			@Override
			public void mapRefresh()
			{
				invalidate();
			}
		});
		Navigation2 code = mapControl.getNavigation2();
		// Navigation is only read when getNavigation2 is non-null; if Navigation2 is null, no car
		// is ever drawn even if a Navigation exists.
		if (code != null)
		{
			this.navigation2 = code;
			Navigation navigation = mapControl.getNavigation();
			if (navigation != null)
				this.navigation = navigation;
		}
	}

	// 绘制小车位置
	private void drawCarPosition(Canvas canvas)
	{
		if (navigation.isGuiding())
		{
			Point2D carPosition = navigation.getCarPosition();
			// The car position is taken as longitude/latitude; for any other map projection it is
			// converted into the map's coordinate system before mapToPixel.
			if (mapControl.getMap().getPrjCoordSys().getType() != PrjCoordSysType.PCS_EARTH_LONGITUDE_LATITUDE)
			{
				Point2Ds point2Ds = new Point2Ds();
				point2Ds.add(carPosition);
				PrjCoordSys srcPrjCoordSys = new PrjCoordSys();
				srcPrjCoordSys.setType(PrjCoordSysType.PCS_EARTH_LONGITUDE_LATITUDE);
				CoordSysTranslator.convert(point2Ds, srcPrjCoordSys, mapControl.getMap().getPrjCoordSys(), new CoordSysTransParameter(),
						CoordSysTransMethod.MTH_GEOCENTRIC_TRANSLATION);
				carPosition = point2Ds.getItem(0);
			}
			Point scrPoint = mapControl.getMap().mapToPixel(carPosition);
			if (scrPoint != null && canvas != null)
				drawCar(canvas, scrPoint, mapControl.getTouchWnd());
		}
	}

	// 绘制小车
	private void drawCar(Canvas canvas, Point point, double mapRotation)
	{
		float scrX = point.getX();
		float scrY = point.getY();
		Paint paint = new Paint();
		// The bitmap is loaded on the first draw and cached; if loading yields null, it is tried
		// again on the next draw and nothing is drawn meanwhile.
		if (carBitmap == null)
			carBitmap = loadBitmap("res/car.png");
		Bitmap bmpArray = carBitmap;
		if (bmpArray != null)
		{
			float d = (float) navigation.getCarAngle();
			// save/restore keep the rotation limited to this bitmap, so later drawing on the
			// canvas is not turned.
			canvas.save();
			// Without car-up-front the icon turns by the car angle alone; with it, the map
			// rotation is subtracted from that angle.
			if (!navigation.getCarUpFront())
				canvas.rotate(d, point.getX(), point.getY());
			else
				canvas.rotate((float) (d - mapRotation), point.getX(), point.getY());
			// The rectangle is centred on the pixel point; with 40x40 and density 2.0 it spans
			// 80x80 pixels, from scrX-40 to scrX+40.
			RectF rectf = new RectF(scrX - (carWidth / 2) * density, scrY - (carHeight / 2) * density, scrX + (carWidth / 2) * density, scrY + (carHeight / 2)
					* density);
			paint.setAlpha(255);
			paint.setAntiAlias(true);
			canvas.drawBitmap(bmpArray, null, rectf, paint);
			canvas.restore();
		}
	}

	/**
	 * Reads the asset through AssetManager; on IOException it prints the trace and returns null,
	 * and the stream is closed in every case.
	 */
	private Bitmap loadBitmap(String s)
	{
		AssetManager am = context.getAssets();
		Bitmap bm = null;
		InputStream in = null;
		try
		{
			in = am.open(s);
			bm = BitmapFactory.decodeStream(in);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return bm;
	}
}// end
