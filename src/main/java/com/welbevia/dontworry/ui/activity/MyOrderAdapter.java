/*
 * Adapts a list of Orders to rows of myorderlist_item, each showing the order time and a nested
 * ListView of that order's goods. getOrders and setOrders let DeleteOrderResponseListener edit the
 * list before it calls notifyDataSetChanged. Each getView builds a fresh GoodsAdapter for the
 * row's nested list, then passes that list to UiUtils.setListViewHeight.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.javashop.Orders;
import com.welbevia.dontworry.util.UiUtils;

import java.util.List;

import org.welbevia.cityservice.R;

class MyOrderAdapter extends BaseAdapter {

    final MyOrderActivity activity;
    List<Orders> orders;
    Context context;
    LayoutInflater inflater;

    public MyOrderAdapter(MyOrderActivity myOrderActivity, List orders,Context context) {
        this.activity = myOrderActivity;
        this.orders = orders;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<Orders> getOrders() {
        return orders;
    }

    public void setOrders(List<Orders> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        if(orders==null){
            return 0;
        }
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new OrderViewHolder(this);
            convertView = inflater.inflate(R.layout.myorderlist_item, null);
            viewHolder.goodsList = (ListView) convertView.findViewById(R.id.orderitem_listvew);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.myorder_tv_time);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (OrderViewHolder) convertView.getTag();
        }
        Orders order = (Orders) getItem(position);
        String timeStr = "订单时间："+order.getAdd_time();
        viewHolder.timeText.setText(timeStr);

        // A new GoodsAdapter is made on every bind, recycled rows included, so the nested list
        // always shows this order's goods and not those of a row it showed before.
        GoodsAdapter adapter = new GoodsAdapter(activity, order.getGoods(), context);
        viewHolder.goodsList.setAdapter(adapter);
        // A new long-click listener likewise replaces any earlier one on each bind.
        viewHolder.goodsList.setOnLongClickListener(new OrderListLongClickListener(this));

        // Runs after setAdapter so the height is set from this order's goods.
        UiUtils.setListViewHeight(viewHolder.goodsList);
        return convertView;
    }

}
