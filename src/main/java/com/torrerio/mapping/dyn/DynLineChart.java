package com.torrerio.mapping.dyn;

import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.chart.CubicLineChart;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 动态图表，折线图
 */
public class DynLineChart extends DynamicChart {

	/** 决定折线图如何显示线段 */
	static public enum LineChartType {
		/** 直线 */
		STRAIGHTLINE,
		/** 曲线 */
		CURVELINE
	}

	/** 控制点显示的形状 */
	static public enum ValuePointStyle {
		/** X */
		X,
		/** 圆圈 */
		CIRCLE,
		/** 三角 */
		TRIANGLE,
		/** 正方形 */
		SQUARE,
		/** 菱形 */
		DIAMOND,
		/** 点 */
		POINT
	}

	/**
	 * 折线图的数据集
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
	 * 控制折线图的类型，分为直线与曲线
	 */
	private LineChartType lineChartType = LineChartType.STRAIGHTLINE;

	/**
	 * 图表的构造函数，与创建图表元素等效。
	 * <p>
	 * 若要制作动态图表，首先要创建一个图表类元素。
	 * </p>
	 * <p>
	 * 创建图表类元素后可以执行以下操作：
	 * </p>
	 * <ul>
	 * <li>通过 {@link #addChartData(String, double[], int, float, ValuePointStyle)}
	 * 添加数据。</li>
	 * <li>通过
	 * {@link #addChartData(String, double[], int, float, ValuePointStyle, boolean)}
	 * 添加数据。</li>
	 * <li>通过 {@link #setXAxisLabel(int, String)} 设置x轴的标签。</li>
	 * <li>通过 {@link #setYAxisLabel(int, String)} 设置y轴的标签。</li>
	 * <li>通过 {@link #setShowGrid(boolean, boolean)} 设置是否显示网格。</li>
	 * <li>通过 {@link #setShowLegend(boolean)} 设置是否显示图例。</li>
	 * <li>通过 {@link #setLabelsTextSize(float)} 设置标签字体大小。</li>
	 * <li>通过 {@link #setXTitle(String)} 设置x轴名称。</li>
	 * <li>通过 {@link #setYTitle(String)} 设置y轴名称。</li>
	 * <li>通过 {@link #setChartTile(String, int, float)} 设置标题。</li>
	 * <li>通过 {@link #setLineChartType(LineChartType)} 设置折线图类型。</li>
	 * <li>通过 {@link #setShowLabels(boolean)} 设置为true则显示标签，否则不显示。</li>
	 * </ul>
	 */
	public DynLineChart() {
		super();
		mType = DynamicElement.ElementType.LineChar;
		dataset = new XYMultipleSeriesDataset();
		// The renderer and dataset must exist before initChart, which passes both to the chart it
		// builds.
		mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.b(Color.BLACK);
		initChart();
	}

	/**
	 * 初始化图表
	 */
	private boolean initChart() {
		if (mChart == null) {
			// set style
			((XYMultipleSeriesRenderer) mRenderer).u(super.getAxesColor());

			((XYMultipleSeriesRenderer) mRenderer).a(0, super.getAxesColor());
			((XYMultipleSeriesRenderer) mRenderer).d(15.0F);
			mRenderer.b(15.0F);
			// During construction lineChartType holds the field default STRAIGHTLINE;
			// setLineChartType builds the chart again for a later type.
			buildChart();
		}
		return true;
	}

	/**
	 * Builds mChart for lineChartType on the renderer as it stands.
	 */
	private void buildChart() {
		if (lineChartType == LineChartType.STRAIGHTLINE) {
			mChart = new LineChart(dataset,
					(XYMultipleSeriesRenderer) mRenderer);
		} else if (lineChartType == LineChartType.CURVELINE) {
			mChart = new CubicLineChart(dataset,
					(XYMultipleSeriesRenderer) mRenderer, 0.3f);// 控制曲线弧度
		}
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
	 * @param lineWidth
	 *            线条的宽度
	 * @param pointStyle
	 *            值为该数据点的样式
	 */
	public void addChartData(String title, double[] values, int color,
			float lineWidth, ValuePointStyle pointStyle) {
		// Series added through this overload are always visible.
		addChartData(title, values, color, lineWidth, pointStyle, true);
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
	 * @param lineWidth
	 *            线条的宽度
	 * @param pointStyle
	 *            值为该数据点的样式
	 * @param visible
	 *            是否显示该数据集
	 */
	public void addChartData(String title, double[] values, int color,
			float lineWidth, ValuePointStyle pointStyle, boolean visible) {
		// CIRCLE is only a starting value; every enum case assigns its own style. A null
		// pointStyle throws NullPointerException at the switch, before anything is added to the
		// dataset or renderer.
		PointStyle pStyle = PointStyle.CIRCLE;
		switch (pointStyle) {
		case X:
			pStyle = PointStyle.X;
			break;
		case CIRCLE:
			pStyle = PointStyle.CIRCLE;
			break;
		case DIAMOND:
			pStyle = PointStyle.DIAMOND;
			break;
		case POINT:
			pStyle = PointStyle.POINT;
			break;
		case TRIANGLE:
			pStyle = PointStyle.TRIANGLE;
			break;
		case SQUARE:
			pStyle = PointStyle.SQUARE;
			break;
		}

		// A null values array throws NullPointerException at values.length. An empty array adds a
		// series with no values and leaves the bounds alone.
		CategorySeries series = new CategorySeries(title);
		int length = values.length;
		// dataCount keeps the longest series length ever added and never shrinks. For example,
		// series of 4 and then 7 values make dataCount + 1.0 below equal 8.0.
		if (dataCount < length) {
			dataCount = length;
		}
		// The bounds span every series added so far. Both start at Double.MIN_VALUE, the smallest
		// positive double, not the most negative one, so positive-only data keeps minValue near
		// zero: {2, 9} give minValue ≈ 4.9e-324 and maxValue 9.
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

		// Each series gets its own renderer, added right after it, so series and renderer indexes
		// match.
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.a(visible);
		r.b(2);
		r.a(pStyle);
		r.a(color);
		r.c(true);
		r.a(lineWidth);

		((XYMultipleSeriesRenderer) mRenderer).a(r);
		((XYMultipleSeriesRenderer) mRenderer).a(0.0);
		((XYMultipleSeriesRenderer) mRenderer).b(dataCount + 1.0);
		((XYMultipleSeriesRenderer) mRenderer).c(minValue);
		((XYMultipleSeriesRenderer) mRenderer).d(maxValue);
		((XYMultipleSeriesRenderer) mRenderer).e(4.0F);
		((XYMultipleSeriesRenderer) mRenderer).a(Paint.Align.CENTER);
		((XYMultipleSeriesRenderer) mRenderer).b(Paint.Align.RIGHT);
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
	 * 获取图表类型
	 * 
	 * @return 图表类型
	 */
	public LineChartType getLineChartType() {
		return lineChartType;
	}

	/**
	 * 设置折线图类型
	 * 
	 * @param lineType
	 *            图表类型
	 */
	public void setLineChartType(LineChartType lineType) {
		// mChart is already built by the constructor, so it is built again here for the new type.
		this.lineChartType = lineType;
		buildChart();
	}
}
