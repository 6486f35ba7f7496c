/*
 * Binds a list of order groups to rows. Each row shows the group's order time, one sub-row per
 * order parsed from the group's JSON order list, and a pay section that appears only when the pay
 * amount parses to a positive number. One AlertDialog is built in the constructor and reused;
 * refresh writes the pay number and amount of selectedGroup into it. Parse failures are caught, so
 * a malformed group still shows its title.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbevia.app.lib.bean.shopnc.OrderGroupList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.welbevia.cityservice.R;

/**
 * 我的订单列表的适配器：每行是一组订单（一次下单），显示下单时间、组内各店铺订单及其状态，
 * 可取消的订单显示“取消”，待收货的订单显示“确认收货”；组内有应付金额时显示“订单支付”按钮，
 * 点击后弹出该组的支付信息。
 */
class CityListAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	List<OrderGroupList> groups = new ArrayList<OrderGroupList>();
	/** 点击“订单支付”时选中的订单组 */
	OrderGroupList selectedGroup;
	/** 订单支付信息对话框 */
	AlertDialog dialog;

	CityListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		dialog = new AlertDialog.Builder(context).setTitle("订单支付")
				.setMessage("").setPositiveButton("确定", null).create();
	}

	/**
	 * The list is stored as given, without notifyDataSetChanged, so callers must trigger the
	 * redraw; a null list makes getCount return 0.
	 */
	public void setData(ArrayList<OrderGroupList> groups) {
		this.groups = groups;
	}

	/**
	 * 把选中订单组的支付单号和应付金额写进支付对话框。
	 */
	void refresh() {
		// With no group selected, the dialog keeps its previous message.
		if (selectedGroup != null) {
			dialog.setMessage("支付单号：" + text(selectedGroup.getPay_sn())
					+ "\n应付金额：￥" + text(selectedGroup.getPay_amount()));
		}
	}

	@Override
	public int getCount() {
		// Only this method guards against null; getItem and getView are only called for positions
		// it counts.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		// A new row stores its looked-up views in a holder tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new CityViewHolder(this);
			convertView = inflater.inflate(R.layout.myorder_group_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.myorder_group_tv_title);
			holder.firstLayout = (LinearLayout) convertView.findViewById(R.id.myorder_group_layout_orders);
			holder.secondLayout = (LinearLayout) convertView.findViewById(R.id.myorder_group_layout_pay);
			holder.button = (Button) convertView.findViewById(R.id.myorder_group_btn_pay);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		OrderGroupList group = groups.get(position);
		holder.titleText.setText("下单时间：" + text(group.getAdd_time()));

		// 组内每个店铺订单一行
		holder.firstLayout.removeAllViews();
		try {
			// The order list is a JSON array string:
			// '[{"store_name":"A","order_sn":"1","order_amount":"12"}]' gives one sub-row showing
			// "订单号：1  ￥12". On a parse error the rest is skipped, and any sub-rows already added
			// remain.
			JSONArray orders = new JSONArray(group.getOrder_list());
			for (int i = 0; i < orders.length(); i++) {
				JSONObject order = orders.optJSONObject(i);
				// Entries that are not JSON objects are skipped rather than shown as empty rows.
				if (order == null) {
					continue;
				}
				View orderView = inflater.inflate(R.layout.myorder_group_order_item, null);
				((TextView) orderView.findViewById(R.id.myorder_order_tv_store))
						.setText(text(order.optString("store_name")));
				((TextView) orderView.findViewById(R.id.myorder_order_tv_state))
						.setText(text(order.optString("state_desc")));
				((TextView) orderView.findViewById(R.id.myorder_order_tv_amount))
						.setText("订单号：" + text(order.optString("order_sn"))
								+ "  ￥" + text(order.optString("order_amount")));
				TextView action = (TextView) orderView.findViewById(R.id.myorder_order_tv_action);
				// When both flags are true, "取消" wins over "确认收货".
				if (order.optBoolean("if_cancel")) {
					action.setText("取消");
					action.setVisibility(View.VISIBLE);
				} else if (order.optBoolean("if_receive")) {
					action.setText("确认收货");
					action.setVisibility(View.VISIBLE);
				} else {
					action.setVisibility(View.GONE);
				}
				// The listeners are attached even when the action is hidden; a hidden view
				// receives no clicks.
				action.setOnClickListener(new OrderActionClickListener(this, action));
				orderView.setOnClickListener(new OrderViewClickListener(this));
				holder.firstLayout.addView(orderView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有应付金额时才显示支付按钮
		double payAmount = 0;
		try {
			// "12.50" shows the pay section and "0.00" hides it; a null or non-numeric amount
			// throws, payAmount stays 0, and the section is hidden.
			payAmount = Double.parseDouble(group.getPay_amount());
		} catch (Exception e) {
		}
		if (payAmount > 0) {
			holder.secondLayout.setVisibility(View.VISIBLE);
			// The row position is captured so the click can be traced back to this group.
			holder.button.setOnClickListener(new OrderGroupClickListener(this, position));
		} else {
			holder.secondLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static String text(String value) {
		// Keeps a missing field from appearing as the text "null" in the concatenated labels.
		return value == null ? "" : value;
	}
}
