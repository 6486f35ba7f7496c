package com.torrerio.mapping;

/**
 * <p>
 * 控件操作类型。操作类型决定控件对鼠标、手势等事件的响应方式。MapControl的getAction()和setAction()方法用于获取和设置控件操作类型。
 * </p>
 * <p>
 * Action.SELECT 选择地物对象</br>Action.Pan 漫游地图</br>Action.Null 不接受用户操作
 * </p>
 * 
 * @see MapControl
 */
public class Action extends com.torrerio.data.Enum
{
	// 不接受用户操作
	public static final Action NULL = new Action(0, 0);
	// 漫游
	public static final Action PAN = new Action(1, 1);

	/**
	 * @deprecated 作废，请使用SELECT
	 */
	@Deprecated
	public static final Action SELECT2 = new Action(8, 8);
	/**
	 * <p>
	 * 选择地物对象:点击，即可选中该对象。通过查看 Selection 对象长度是否为 0 可判断是否选中。
	 * </p>
	 */
	public static final Action SELECT = new Action(8, 8);

	/**
	 * Deprecated selection modes. Their value and UGC value are kept equal, like every other
	 * constant here.
	 */
	@Deprecated
	public static final Action SELECTCIRCLE = new Action(9, 9);

	@Deprecated
	public static final Action SELECTREGION = new Action(10, 10);

	@Deprecated
	public static final Action SELECTRECTANGLE = new Action(11, 11);

	@Deprecated
	public static final Action SELECTLINE = new Action(12, 12);

	/**
	 * <p>
	 * 创建点： 通过触摸添加点
	 * </p>
	 */
	public static final Action CREATEPOINT = new Action(16, 16);
	/**
	 * @deprecated 作废，请使用@link #CREATEPOLYLINE
	 */
	@Deprecated
	public static final Action CREATELINE = new Action(17, 17);

	/**
	 * <p>
	 * 创建折线：通过触摸添加顶点
	 * </p>
	 */
	public static final Action CREATEPOLYLINE = new Action(17, 17);

	/**
	 * @deprecated 作废，请使用@link #CREATEPOLYGON
	 */
	@Deprecated
	public static final Action CREATERECTANGLE = new Action(27, 27);

	/**
	 * <p>
	 * 画多边形：通过触摸添加顶点
	 * </p>
	 */
	public static final Action CREATEPOLYGON = new Action(27, 27);
	/**
	 * @deprecated 作废，请使用@link #CREATEPOLYGON
	 */
	@Deprecated
	public static final Action CREATE_CIRCLE_2P = new Action(27, 27);

	/**
	 * 节点编辑
	 */
	public static final Action VERTEXEDIT = new Action(54, 54);

	/**
	 * 添加节点
	 */
	public static final Action VERTEXADD = new Action(55, 55);

	/**
	 * 删除节点
	 */

	public static final Action VERTEXDELETE = new Action(56, 56);

	/**
	 * 画线
	 */
	public static final Action DRAWLINE = new Action(100, 100);
	/**
	 * 画多边形
	 */
	public static final Action DRAWPLOYGON = new Action(101, 101);

	/**
	 * 自由绘制线
	 */
	public static final Action FREEDRAW = new Action(199, 199);

	/**
	 * 线长量测
	 */
	public static final Action MEASURELENGTH = new Action(1001, 1001);

	/**
	 * 面积量测
	 */
	public static final Action MEASUREAREA = new Action(1002, 1002);

	/**
	 * 创建标绘符号
	 */
	public static final Action CREATEPLOT = new Action(3000, 3000);

	/**
	 * 角度量测
	 */
	public static final Action MEASUREANGLE = new Action(1003, 1003);


	/**
	 * Value and UGC value are separate arguments. Every constant here passes the same number
	 * twice. Aliases such as SELECT2/SELECT (8), CREATELINE/CREATEPOLYLINE (17) and the three 27
	 * constants share one value.
	 */
	protected Action(int value, int ugcValue)
	{
		super(value, ugcValue);
	}// end constructor

	int getUGCValue()
	{
		// Package-private bridge to the value passed to the native layer.
		return internalGetUGCValue(this);
	}// end
}
