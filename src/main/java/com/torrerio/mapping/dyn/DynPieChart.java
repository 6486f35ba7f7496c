package com.torrerio.mapping.dyn;

import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.chart.PieChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.Point;
import org.achartengine.model.a;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 动态图表，饼状图
 */
public class DynPieChart extends DynamicChart {

	/**
	 * 饼状图的数据系列
	 */
	private CategorySeries series = null;

	/**
	 * 控制饼状图中扇块是否支持点击突出显示的效果。
	 */
	private boolean clickable = true;

	/**
	 * 图表的构造函数，与创建图表元素等效。
	 * <p>
	 * 若要制作动态图表，首先要创建一个图表类元素。
	 * </p>
	 * <p>
	 * 创建图表类元素后可以执行以下操作：
	 * </p>
	 * <ul>
	 * <li>通过 {@link #addChartData(String, double, int)} 添加数据。</li>
	 * <li>通过 {@link #addChartData(String, double, int, boolean)} 添加数据。</li>
	 * <li>通过 {@link #addChartData(String[], double[], int[])} 添加数据。</li>
	 * <li>通过 {@link #addChartData(String[], double[],int[], boolean)} 添加数据。</li>
	 * <li>通过 {@link #setShowLegend(boolean)} 设置是否显示图例。</li>
	 * <li>通过 {@link #setLabelsTextSize(float)} 设置标签字体大小。</li>
	 * <li>通过 {@link #setChartTile(String, int, float)} 设置标题。</li>
	 * <li>通过 {@link #setShowLabels(boolean)} 设置为true则显示标签，否则不显示。</li>
	 * <li>通过 {@link #setChartElementClickable(boolean)} 设置饼图块是否可点击突出显示。</li>
	 * </ul>
	 */
	public DynPieChart() {
		super();
		mType = DynamicElement.ElementType.PieChart;
		// Every slice goes into this single series with an empty title. Each addChartData call
		// appends to it.
		series = new CategorySeries("");
		mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.b(Color.BLACK);
		mRenderer.f(true);
		initChart();
	}

	/**
	 * 初始化饼图
	 */
	private boolean initChart() {
		if (mChart == null) {
			mRenderer.b(15.0F);
			mChart = new PieChart(series, mRenderer);
		}
		return true;
	}

	/**
	 * 添加数据
	 * 
	 * @param title
	 *            标题名称
	 * @param value
	 *            标题对应数据
	 * @param color
	 *            该块的显示颜色
	 */
	public void addChartData(String title, double value, int color) {
		addChartData(title, value, color, true);
	}

	/**
	 * 添加数据
	 * 
	 * @param title
	 *            标题名称
	 * @param value
	 *            标题对应数据
	 * @param color
	 *            该块的显示颜色
	 * @param visible
	 *            是否显示该块
	 */
	public void addChartData(String title, double value, int color,
			boolean visible) {
		// Each slice gets its own renderer, added in the same order as the slice, so renderer i
		// belongs to slice i. onClick compares renderer indexes with the returned slice index.
		series.a(title, value);
		SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
		renderer.a(visible);
		renderer.a(color);
		((XYMultipleSeriesRenderer) mRenderer).a(renderer);
		((XYMultipleSeriesRenderer) mRenderer).a(Paint.Align.RIGHT);
		((XYMultipleSeriesRenderer) mRenderer).b(Paint.Align.RIGHT);
	}

	/**
	 * 添加数据
	 * 
	 * @param title
	 *            该数据集的图例标题
	 * @param value
	 *            数据集对应的数据
	 * @param color
	 *            颜色数组，根据颜色数组循环为块设置颜色,若数组长度不够循环设置
	 */
	public void addChartData(String[] title, double[] value, int[] color) {

		addChartData(title, value, color, true);
	}

	/**
	 * 添加数据
	 * 
	 * @param title
	 *            该数据集的图例标题
	 * @param value
	 *            数据集对应的数据
	 * @param color
	 *            颜色数组，根据颜色数组循环为块设置颜色,若数组长度不够循环设置
	 * @param visible
	 *            是否显示该块
	 */
	public void addChartData(String[] title, double[] value, int[] color,
			boolean visible) {
		// If the lengths differ, nothing is added and the method returns without notice. Equal
		// empty arrays also add nothing.
		if (title.length == value.length) {
			for (int counterValue = 0; counterValue < title.length; counterValue++) {
				series.a(title[counterValue], value[counterValue]);

				SimpleSeriesRenderer r = new SimpleSeriesRenderer();
				r.a(visible);
				// Colours repeat when there are fewer colours than slices: 5 slices with 2 colours
				// use indexes 0, 1, 0, 1, 0. An empty color array throws ArithmeticException on
				// the first slice, after that slice's value is already in the series.
				r.a(color[counterValue % color.length]);
				((XYMultipleSeriesRenderer) mRenderer).a(r);
			}
		} else {
			return;
		}
		((XYMultipleSeriesRenderer) mRenderer).a(Paint.Align.RIGHT);
		((XYMultipleSeriesRenderer) mRenderer).b(Paint.Align.RIGHT);
	}

	/**
	 * 处理点击。点击后突出显示所点的扇块
	 * 
	 * @param x
	 *            点击的x坐标
	 * @param y
	 *            点击的y坐标
	 */
	@Override
	protected void onClick(float x, float y) {
		if (clickable) {
			a currentXY = mChart.a(new Point(x, y)); // 该点在哪个扇区上
			// When currentXY is null the loop never runs, so every slice keeps its current
			// highlight state.
			for (int seriesCounter = 0; currentXY != null
					&& seriesCounter < mRenderer.c(); seriesCounter++) {
				// 被点击的扇区设置为突出显示，其余取消
				mRenderer.a(seriesCounter).b(
						seriesCounter == currentXY.a());
			}

		}
		// Base click handling runs whether or not highlighting is enabled.
		super.onClick(x, y);
	}

	/**
	 * 获取该图表元素，是否可通过交互方式设置分割块的突出显示
	 * 
	 * @return 是否可通过交互方式设置分割块的突出显示
	 */
	public boolean isChartElementClickable() {
		return clickable;
	}

	/**
	 * 设置该图表元素，是否可通过交互方式设置分割块的突出显示
	 * 
	 * @param chartClickable
	 *            是否可通过交互方式设置分割块的突出显示
	 */
	public void setChartElementClickable(boolean chartClickable) {
		this.clickable = chartClickable;
		if (!clickable) {
			// Turning highlighting off also clears any slice that is already highlighted. Turning
			// it on changes nothing until the next click.
			for (int seriesCounter = 0; seriesCounter < mRenderer.c(); seriesCounter++) {
				mRenderer.a(seriesCounter).b(false);
			}

		}
	}
}
