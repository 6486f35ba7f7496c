// Stand-in for the GIS SDK's navigation engine (it stands for the native engine, which is not
// available here): plain Java.
package com.torrerio.navi;

import android.os.Handler;
import android.os.Looper;

import com.torrerio.data.GeoLine;
import com.torrerio.data.Point2D;

import java.util.Vector;

/**
 * Route and guidance between a start and a destination: the route is the straight line between
 * them, its length in metres (coordinates within +-180 / +-90 are degrees: great-circle metres) and
 * its time in minutes at SPEED. Guidance moves the car along the route every STEP_MS on the main
 * thread and reports each step to the listeners (NaviInfo), then the arrival.
 */
class Guide {
	static final double SPEED = 10; // metres a second
	static final long STEP_MS = 1000;

	final Vector<NaviListener> listeners = new Vector<NaviListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Point2D start;
	private Point2D destination;
	private GeoLine route;
	private NaviPath path;
	boolean guiding = false;
	boolean paused = false;
	private double travelled;
	private Point2D car;
	private double angle;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			step();
		}
	};

	void setStart(double x, double y) {
		start = new Point2D(x, y);
	}

	void setDestination(double x, double y) {
		destination = new Point2D(x, y);
	}

	private static boolean geographic(Point2D p) {
		return Math.abs(p.getX()) <= 180 && Math.abs(p.getY()) <= 90;
	}

	static double metres(Point2D a, Point2D b) {
		if (geographic(a) && geographic(b)) {
			double la1 = Math.toRadians(a.getY()), la2 = Math.toRadians(b.getY());
			double dla = la2 - la1, dlo = Math.toRadians(b.getX() - a.getX());
			double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
			return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
		}
		return Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
	}

	/** Computes the route; false without a start and a destination. */
	boolean analyse() {
		if (start == null || destination == null) {
			return false;
		}
		route = new GeoLine();
		route.fromJson("{\"type\":\"LINE\",\"parts\":[2],\"points\":[{\"x\":" + start.getX() + ",\"y\":" + start.getY()
				+ "},{\"x\":" + destination.getX() + ",\"y\":" + destination.getY() + "}]}");
		double length = metres(start, destination);
		path = new NaviPath(length, length / SPEED / 60);
		// heading clockwise from north
		angle = (Math.toDegrees(Math.atan2(destination.getX() - start.getX(), destination.getY() - start.getY())) + 360) % 360;
		return true;
	}

	GeoLine getRoute() {
		return route;
	}

	NaviPath getPath() {
		return path;
	}

	Point2D getCar() {
		return car;
	}

	double getAngle() {
		return angle;
	}

	boolean start() {
		if (path == null) {
			return false;
		}
		guiding = true;
		paused = false;
		travelled = 0;
		car = start;
		for (NaviListener listener : new Vector<NaviListener>(listeners)) {
			listener.onStartNavi();
		}
		handler.postDelayed(step, STEP_MS);
		return true;
	}

	private void step() {
		if (!guiding) {
			return;
		}
		if (!paused) {
			travelled += SPEED * STEP_MS / 1000.0;
		}
		double length = path.getLength();
		if (travelled >= length) {
			car = destination;
			guiding = false;
			for (NaviListener listener : new Vector<NaviListener>(listeners)) {
				listener.onAarrivedDestination();
			}
			return;
		}
		double f = travelled / length;
		car = new Point2D(start.getX() + (destination.getX() - start.getX()) * f, start.getY() + (destination.getY() - start.getY()) * f);
		NaviInfo info = new NaviInfo();
		info.SegRemainDis = (int) (length - travelled);
		info.RouteRemainDis = info.SegRemainDis;
		info.RouteRemainTime = (length - travelled) / SPEED / 60;
		info.Direction = angle;
		for (NaviListener listener : new Vector<NaviListener>(listeners)) {
			listener.onNaviInfoUpdate(info);
		}
		handler.postDelayed(step, STEP_MS);
	}

	boolean stop() {
		boolean was = guiding;
		guiding = false;
		paused = false;
		handler.removeCallbacks(step);
		if (was) {
			for (NaviListener listener : new Vector<NaviListener>(listeners)) {
				listener.onStopNavi();
			}
		}
		return true;
	}
}
