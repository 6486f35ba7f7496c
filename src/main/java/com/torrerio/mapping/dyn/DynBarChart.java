package com.torrerio.mapping.dyn;

import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 动态图表，柱状图
 */
public class DynBarChart extends DynamicChart {

	/**
	 * 柱状图的数据集
	 */
	private XYMultipleSeriesDataset dataset = null;

	/**
	 * 所有数据中的最大值
	 */
	private double maxValue = Double.MIN_VALUE;

	/**
	 * 所有数据中的最小值
	 */
	private double minValue = Double.MIN_VALUE;

	/**
	 * 各数据集中最多的数据个数
	 */
	private double dataCount = 0;

	/**
	 * x轴的名字
	 */
	private String xTitle = "X";

	/**
	 * y轴的名字
	 */
	private String yTitle = "Y";

	/**
	 * 柱状图各柱子之间的间隔
	 */
	private float barSpacing = 0.5f;

	/**
	 * 图表的构造函数，与创建图表元素等效。
	 * <p>
	 * 若要制作动态图表，首先要创建一个图表类元素。
	 * </p>
	 * <p>
	 * 创建图表类元素后可以执行以下操作：
	 * </p>
	 * <ul>
	 * <li>通过 {@link #addChartData(String, double[], int)} 添加数据。</li>
	 * <li>通过 {@link #addChartData(String, double[], int, boolean)} 添加数据。</li>
	 * <li>通过 {@link #setXAxisLabel(int, String)} 设置x轴的标签。</li>
	 * <li>通过 {@link #setYAxisLabel(int, String)} 设置y轴的标签。</li>
	 * <li>通过 {@link #setShowGrid(boolean, boolean)} 设置是否显示网格。</li>
	 * <li>通过 {@link #setShowLegend(boolean)} 设置是否显示图例。</li>
	 * <li>通过 {@link #setLabelsTextSize(float)} 设置标签字体大小。</li>
	 * <li>通过 {@link #setXTitle(String)} 设置x轴名称。</li>
	 * <li>通过 {@link #setYTitle(String)} 设置y轴名称。</li>
	 * <li>通过 {@link #setChartTile(String, int, float)} 设置标题。</li>
	 * <li>通过 {@link #setBarSpacing(float)} 设置柱之间的间隔。</li>
	 * <li>通过 {@link #setShowLabels(boolean)} 设置为true则显示标签，否则不显示。</li>
	 * </ul>
	 */
	public DynBarChart() {
		// The renderer must exist before the calls below and before initChart, which casts it to
		// XYMultipleSeriesRenderer and passes it to the BarChart constructor.
		super();
		mType = DynamicElement.ElementType.BarChart;
		dataset = new XYMultipleSeriesDataset();
		mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.b(Color.BLACK);
		((XYMultipleSeriesRenderer) mRenderer).e((double) this.barSpacing);

		initChart();
	}

	/**
	 * 初始化图表
	 */
	private boolean initChart() {
		// Builds the chart only once. The constructor is the only caller, and mChart is still null
		// then.
		if (mChart == null) {
			((XYMultipleSeriesRenderer) mRenderer).u(super.getAxesColor());

			((XYMultipleSeriesRenderer) mRenderer).a(0, super.getAxesColor());
			((XYMultipleSeriesRenderer) mRenderer).d(15.0F);
			mRenderer.b(15.0F);
			mChart = new BarChart(dataset, (XYMultipleSeriesRenderer) mRenderer,
					BarChart.Type.DEFAULT);
		}
		return true;
	}

	/**
	 * 设置X轴数轴标签，该方法每次只能设置一个数轴标签
	 * 
	 * @param position
	 *            设置文本标签的位置, 一般情况下从0开始
	 * @param label
	 *            标签
	 */
	public void setXAxisLabel(int position, String label) {
		((XYMultipleSeriesRenderer) mRenderer).a(position, label);
	}

	/**
	 * 设置y轴数轴标签，该方法每次只能设置一个数轴标签
	 * 
	 * @param position
	 *            设置文本标签的位置, 一般情况下从0开始
	 * @param label
	 *            文本标签
	 */
	public void setYAxisLabel(int position, String label) {
		((XYMultipleSeriesRenderer) mRenderer).b(position, label);
	}

	/**
	 * 在该图表中添加数据集
	 * 
	 * @param title
	 *            标题名称
	 * @param values
	 *            添加的数据集数组
	 * @param color
	 *            值为该数据集的颜色通过Color.rgb()获取
	 */
	public void addChartData(String title, double[] values, int color) {
		addChartData(title, values, color, true);
	}

	/**
	 * 在该图表中添加数据集
	 * 
	 * @param title
	 *            标题名称
	 * @param values
	 *            添加的数据集数组
	 * @param color
	 *            值为该数据集的颜色通过Color.rgb()获取
	 * @param visible
	 *            是否显示该数据集
	 */
	public void addChartData(String title, double[] values, int color,
			boolean visible) {
		// A null values array throws NullPointerException at values.length. An empty array adds a
		// series with no values and leaves the bounds and dataCount unchanged.
		CategorySeries series = new CategorySeries(title);
		int length = values.length;

		// dataCount keeps the length of the longest series added so far and never shrinks. For
		// example, series of 3, 5 and then 2 values leave it at 5, so dataCount + 1.0 below is
		// 6.0.
		if (dataCount < length) {
			dataCount = length;
		}
		// The bounds cover every series added so far. Both start at Double.MIN_VALUE, the smallest
		// positive double, so the range always reaches about zero. For example, {3, 7} give
		// minValue ≈ 4.9e-324 and maxValue 7.
		for (int kv = 0; kv < length; kv++) {
			if (values[kv] > maxValue) {
				maxValue = values[kv];
			}
			if (values[kv] < minValue) {
				minValue = values[kv];
			}

			series.a(values[kv]);
		}

		dataset.a(series.c());

		// One renderer is added per series, in the same order as the series, so renderers and
		// series share indexes.
		SimpleSeriesRenderer r = new SimpleSeriesRenderer();
		r.a(visible);
		r.a(color);
		((XYMultipleSeriesRenderer) mRenderer).a(r);
		((XYMultipleSeriesRenderer) mRenderer).a(0.0);
		((XYMultipleSeriesRenderer) mRenderer).b(dataCount + 1.0);
		((XYMultipleSeriesRenderer) mRenderer).c(minValue);
		((XYMultipleSeriesRenderer) mRenderer).d(maxValue);
		((XYMultipleSeriesRenderer) mRenderer).a(Paint.Align.CENTER);
		((XYMultipleSeriesRenderer) mRenderer).b(Paint.Align.CENTER);
	}

	/**
	 * 获取x轴名称
	 * 
	 * @return x轴名称
	 */
	public String getXTitle() {
		return xTitle;
	}

	/**
	 * 设置x轴名称
	 * 
	 * @param titleX
	 *            x轴名称
	 */
	public void setXTitle(String titleX) {
		this.xTitle = titleX;
		((XYMultipleSeriesRenderer) mRenderer).b(xTitle);
		((XYMultipleSeriesRenderer) mRenderer).d(16.0F);
	}

	/**
	 * 获取y轴名称
	 * 
	 * @return y轴名称
	 */
	public String getYTitle() {
		return yTitle;
	}

	/**
	 * 设置y轴名称
	 * 
	 * @param titleY
	 *            y轴名称
	 */
	public void setYTitle(String titleY) {
		this.yTitle = titleY;
		((XYMultipleSeriesRenderer) mRenderer).c(yTitle);
		((XYMultipleSeriesRenderer) mRenderer).d(16.0F);
	}

	/**
	 * 获得柱状图的数据集中每个柱子之间的间隔值
	 * 
	 * @return 柱状图的数据集中每个柱子之间的间隔值
	 */
	public float getBarSpacing() {
		return barSpacing;
	}

	/**
	 * 设置柱状图的数据集中每个柱子之间的间隔值
	 * 
	 * @param barSpacing
	 *            柱状图的数据集中每个柱子之间的间隔值
	 */
	public void setBarSpacing(float barSpacing) {
		// Keeps the field and the renderer in step, just as the constructor does with the default
		// 0.5.
		this.barSpacing = barSpacing;
		((XYMultipleSeriesRenderer) mRenderer).e((double) barSpacing);
	}

}
