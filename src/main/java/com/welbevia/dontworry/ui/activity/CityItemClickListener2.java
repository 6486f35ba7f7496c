/*
 * Item click listener for an AdapterView that keeps the CityListAdapter passed at construction in
 * a final field.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener2 implements AdapterView.OnItemClickListener {

    final CityListAdapter adapter;

    CityItemClickListener2(CityListAdapter cityListAdapter) {
        adapter = cityListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        
    }
}
