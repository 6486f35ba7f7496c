/*
 * Base for chart elements that sit on a map at a single anchor point and draw an achartengine
 * chart in a box centered there. fromGeometry, addPoint and updatePoint together hold at most one
 * point, at index 0. drawChartAt draws a rounded background sized by the chart size and the
 * style's scale, then has mChart draw inside it. The setters pass their values to mRenderer, which
 * starts null, so it must be assigned before any setter runs, and mChart must be set before
 * drawing.
 */
package com.torrerio.mapping.dyn;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.torrerio.data.Geometry;
import com.torrerio.data.Point2D;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.renderer.DefaultRenderer;

/**
 * 动态图表基类
 */
public abstract class DynamicChart extends DynamicElement {

	/**
	 * 图表的名称
	 */
	private String chartTitle;

	/**
	 * 为动态图形绘制时的对象，动态图形的真实数据模型
	 */
	protected AbstractChart mChart = null;

	/**
	 * 坐标轴的颜色
	 */
	private int axesColor = Color.LTGRAY;

	/**
	 * 图表宽度
	 */
	private int chartWidth = 32;

	/**
	 * 图表的高度
	 */
	private int chartHeight = 32;

	/**
	 * 动态图表的控制器，通过它可以对动态图表进行一系列的设置。如设置该图表背景是否透明，背景色，文字大小、图表样式。
	 */
	protected DefaultRenderer mRenderer = null;

	/**
	 * 是否显示x轴标线
	 */
	private boolean showGridX = false;

	/**
	 * 是否显示y轴标线
	 */
	private boolean showGridY = false;

	/**
	 * 由几何对象转换
	 * 
	 * @param point
	 *            几何对象
	 */
	@Override
	public boolean fromGeometry(Geometry point) {
		// 若已经有点，则更新第0个点，否则添加点
		if (point != null) {
			// The anchor is the center of the geometry's bounds, not any vertex of it.
			Point2D p2d = point.getBounds().getCenter();
			// With no point yet, the center is added. With two or more points, addPoint below
			// returns without adding anything.
			if (mPoints.getCount() == 1) {
				updatePoint(0, p2d);
			} else {
				addPoint(p2d);
			}
			return true;
		} else {
			// A null geometry leaves the points unchanged and reports false.
			return false;
		}
	}

	/**
	 * 获取坐标轴颜色
	 * 
	 * @return 坐标轴颜色
	 */
	public int getAxesColor() {
		return axesColor;
	}

	/**
	 * 设置坐标轴颜色
	 * 
	 * @param axesColor
	 *            坐标轴颜色
	 */
	public void setAxesColor(int axesColor) {
		this.axesColor = axesColor;
		mRenderer.c(axesColor);
	}

	/**
	 * 添加一个点，仅在还没有点时添加
	 */
	@Override
	public void addPoint(Point2D point) {
		// This guard keeps the element at one anchor point at most.
		if(mPoints.getCount() > 0){
			return;
		}
		super.addPoint(point);
	}

	/**
	 * 更新某个索引对应的点，只更新第0个点
	 */
	@Override
	public void updatePoint(int index, Point2D point) {
		// Any index other than 0 is ignored without error.
		if(index != 0){
			return;
		}
		super.updatePoint(index, point);
	}

	/**
	 * 设置图表的宽度和高度
	 * 
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public void setChartSize(int width, int height) {
		// These are unscaled sizes; drawChartAt multiplies them by the style's scale each time it
		// draws.
		this.chartWidth = width;
		this.chartHeight = height;
	}

	/**
	 * 获取宽度
	 * 
	 * @return 宽度
	 */
	public int getChartWidth() {
		return chartWidth;
	}

	/**
	 * 获取高度
	 * 
	 * @return 高度
	 */
	public int getChartHeight() {
		return chartHeight;
	}


	/**
	 * 绘制动态图表
	 * 
	 * @param x
	 *            图表中心的x坐标
	 * @param y
	 *            图表中心的y坐标
	 */
	protected static void drawChart(DynamicChart dynamicChart, Canvas canvas, float x,
			float y, Paint mPaint) {
		// Static entry point that only forwards to the instance method below.
		dynamicChart.drawChartAt(canvas, x, y, mPaint);
	}

	/** 以指定位置为中心绘制图表 */
	boolean drawChartAt(Canvas canvas, float posx, float posy, Paint paint) {
		// Without a style, the box uses a half-transparent grey and the unscaled size.
		final DynamicStyle style = getStyle();
		int backgroundColor;
		int alpha;
		int width = chartWidth;
		int height = chartHeight;
		// 获取背景色，透明度，图表大小
		if (style != null) {
			backgroundColor = style.getBackColor();
			alpha = style.getAlpha();
			float scale = style.getScale();
			// For example, width 32 at scale 1.5 gives 48, and the cast to int drops any fraction.
			width = (int) (width * scale);
			height = (int) (height * scale);
		} else {
			backgroundColor = Color.argb(0x7f, 0x5f, 0x5f, 0x5f);
			alpha = 0x7f;
		}
		// 图表区域,左上角，右下角
		int sx = (int) (posx - width / 2);
		// width / 2 is integer division, so a width of 33 at posx 100 gives sx 84 and ex 116.
		int sy = (int) (posy - height / 2);
		int ex = (int) (posx + width / 2);
		int ey = (int) (posy + height / 2);
		// 绘制圆角矩形
		paint.setColor(backgroundColor);
		paint.setAlpha(alpha);
		canvas.drawRoundRect(new RectF(sx, sy, ex, ey), 4, 4, paint);

		// The paint is reset so that the background color and alpha do not carry into the chart's
		// own drawing.
		paint.reset();
		// 绘制动态图表
		if(mChart instanceof RoundChart){
			((RoundChart)mChart).b((int)posx);
			((RoundChart)mChart).c((int)posy);
		}
		// Round charts had their center set to posx, posy just above, so they center on the anchor
		// inside this box.
		mChart.a(canvas, sx, sy, width, height, paint);

		return true;
	}

	/**
	 * 获取图表标题
	 * 
	 * @return 图表标题
	 */
	public String getChartTile() {
		return chartTitle;
	}

	/**
	 * 设置图表标题
	 * 
	 * @param t
	 *            图表标题
	 * @param titleColor
	 *            标题颜色
	 * @param Size
	 *            标题字体大小
	 */
	public void setChartTile(String t, int titleColor, float Size) {
		// The title is kept here so getChartTile can return it, then color, size and text go to
		// the renderer.
		chartTitle = t;
		// 设置图表标题颜色
		mRenderer.d(titleColor);
		// 设置图表标题字体大小
		mRenderer.a(Size);
		mRenderer.a(chartTitle);
	}

	/**
	 * 设置是否显示网格
	 * 
	 * @param showGridX
	 *            是否显示x的网格
	 * @param showGridY
	 *            是否显示y的网格
	 */
	public void setShowGrid(boolean showGridX, boolean showGridY) {
		// The flags are also stored because isShowGridX and isShowGridY read these fields, not the
		// renderer.
		this.showGridX = showGridX;
		this.showGridY = showGridY;
		mRenderer.b(showGridX);
		mRenderer.c(showGridY);
	}

	/**
	 * 是否显示x的网格
	 * 
	 * @return 是否显示x的网格
	 */
	public boolean isShowGridX() {
		return this.showGridX;
	}

	/**
	 * 是否显示y的网格
	 * 
	 * @return 是否显示y的网格
	 */
	public boolean isShowGridY() {
		return this.showGridY;
	}

	/**
	 * 设置是否显示图例
	 * 
	 * @param showLegend
	 *            是否显示图例
	 */
	public void setShowLegend(boolean showLegend) {
		mRenderer.e(showLegend);
	}

	/**
	 * 设置是否显示的标签
	 * 
	 * @param labels
	 *            是否显示标签
	 */
	public void setShowLabels(boolean labels) {
		mRenderer.a(labels);
	}

	/**
	 * 设置标签的字体大小
	 * 
	 * @param textSize
	 *            标签的字体大小
	 */
	public void setLabelsTextSize(float textSize) {

		mRenderer.b(textSize);
	}

	/**
	 * 设置是否显示文本网格
	 * 
	 * @param showCustomTextGridX
	 *            是否显示x的文本网格
	 */
	public void setShowCustomTextGrid(boolean showCustomTextGridX) {
		mRenderer.d(showCustomTextGridX);
	}

}
