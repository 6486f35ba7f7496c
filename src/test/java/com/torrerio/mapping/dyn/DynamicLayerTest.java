/*
 * Checks how the point clustering adapter groups points at a scale of 1/5000. It also checks how a
 * pie chart element draws around its map point in native graphics.
 */
package com.torrerio.mapping.dyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrerio.data.Point2D;
import com.torrerio.data.Rectangle2D;
import com.torrerio.mapping.Map;
import com.torrerio.mapping.MapView;
import com.welbevia.dontworry.TestApp;

import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.AppTestRunner;

/** The dynamic layer's clustering and charts. */
@RunWith(AppTestRunner.class)
public class DynamicLayerTest {

	private static DynamicPoint point(double x, double y) {
		DynamicPoint p = new DynamicPoint();
		p.addPoint(new Point2D(x, y));
		return p;
	}

	@Test
	public void pointsInOneGridCellClusterIntoOne() {
		Map map = new MapView(RuntimeEnvironment.getApplication()).getMapControl().getMap();
		map.setScale(1.0 / 5000);
		PolymerAdapter adapter = new PolymerAdapter(map);
		// The adapter is told the map's scale before any element is added.
		adapter.resetScale(map.getScale());
		adapter.addElement(point(116.4000, 39.9000));
		adapter.addElement(point(116.4002, 39.9003));
		adapter.addElement(point(116.4100, 39.9100));
		List<DynamicElement> clusters = adapter.getElements(map.getScale());
		assertEquals(1, clusters.size());
		assertEquals("2", ((DynamicPolymerizer) clusters.get(0)).getLabel());
		List<Rectangle2D> rects = adapter.getRects(map.getScale());
		// The first two points, about 0.0002 and 0.0003 degrees apart, share one cluster labelled
		// 2. The third, some 0.01 degrees away, is not returned as a cluster, yet there are two
		// rectangles.
		assertEquals(2, rects.size());
		assertEquals(39.9000, rects.get(0).getBottom(), 1e-9);
		// The first rectangle spans exactly the latitudes of the two clustered points.
		assertEquals(39.9003, rects.get(0).getTop(), 1e-9);
		assertTrue(rects.get(0).getRight() > rects.get(0).getLeft());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPieChartDrawsItsSlicesOnTheMap() {
		MapView view = new MapView(RuntimeEnvironment.getApplication());
		Map map = view.getMapControl().getMap();
		map.setCenter(new Point2D(116.4, 39.9));
		DynamicView layer = new DynamicView(RuntimeEnvironment.getApplication(), map);
		view.addDynamicView(layer);
		TestApp.layout(view, 400, 400);
		DynPieChart pie = new DynPieChart();
		pie.setChartSize(200, 200);
		pie.addPoint(new Point2D(116.4, 39.9));
		pie.addChartData(new String[] { "甲", "乙" }, new double[] { 3, 1 }, new int[] { Color.RED, Color.BLUE });
		layer.addElement(pie);
		Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		layer.draw(new Canvas(drawn));
		assertEquals(Color.RED, drawn.getPixel(240, 200));
		assertEquals(Color.RED, drawn.getPixel(200, 240));
		// Values 3 and 1 give red three quarters of the circle and blue one quarter. With the pie
		// centred at (200, 200), the points 40 pixels right and 40 pixels below are red, and the
		// point 30 up and 30 left is blue.
		assertEquals(Color.BLUE, drawn.getPixel(170, 170));
	}
}
