/*
 * Grid adapter for SelectCityActivity that shows LocCity names and highlights the one equal to
 * ApplicationContext's current city name. Grid cells are recycled, so each call sets a cell to
 * either the highlight style or the default style. The default background and text colours are
 * captured whenever a new cell is inflated and reapplied to every cell that is not highlighted.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.ApplicationContext;

import java.util.List;

import org.welbevia.cityservice.R;

class CityGridAdapter
extends BaseAdapter {
    final SelectCityActivity activity;
    /**
     * This list is the caller's list and is not copied. getCount and getItem read it on each call,
     * so it must not be null.
     */
    List<LocCity> cities;
    Context context;
    LayoutInflater inflater;
    /**
     * Kept as a ConstantState so that each plain cell gets its own Drawable from newDrawable
     * rather than sharing one instance across views.
     */
    private Drawable.ConstantState defaultBackground;
    private ColorStateList defaultTextColors;

    public CityGridAdapter(SelectCityActivity activity, List cities, Context context) {
        this.activity = activity;
        this.cities = cities;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public Object getItem(int i) {
        return this.cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CityViewHolder2 holder = null;
        if (convertView == null) {
            holder = new CityViewHolder2(this);
            convertView = this.inflater.inflate(R.layout.city_service_gridview_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.selectcity_item_tv);
            Drawable background = holder.nameView.getBackground();
            this.defaultBackground = background == null ? null : background.getConstantState();
            this.defaultTextColors = holder.nameView.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder2)convertView.getTag();
        }
        // A null city name is shown as an empty string, so a recycled cell does not keep the
        // previous city's text.
        if (this.cities.get(position).getCityName() != null) {
            holder.nameView.setText(this.cities.get(position).getCityName());
        } else {
            holder.nameView.setText("");
        }
        // highlight the city that is currently selected in the app
        if (this.cities.get(position).getCityName() != null && this.cities.get(position).getCityName().equals(ApplicationContext.getInstance().getCityName())) {
            holder.nameView.setBackgroundResource(R.drawable.selectcity_textbg_ok);
            holder.nameView.setTextColor(this.activity.getResources().getColor(R.color.titlecolor));
        } else {
            // Without this reset, a recycled cell that once showed the current city would keep the
            // highlight background and titlecolor text for a different city.
            holder.nameView.setBackgroundDrawable(this.defaultBackground == null ? null : this.defaultBackground.newDrawable());
            // Text colours are restored only when some were captured; otherwise the cell keeps the
            // colour it last had.
            if (this.defaultTextColors != null) {
                holder.nameView.setTextColor(this.defaultTextColors);
            }
        }
        return convertView;
    }
}
