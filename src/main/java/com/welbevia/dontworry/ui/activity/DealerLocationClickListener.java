/*
 * Opens CityService_ShowImageActivity from the adapter's activity with no extras, whichever view
 * was clicked.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;

class DealerLocationClickListener implements View.OnClickListener {

    final DealerAdapter adapter;

    DealerLocationClickListener(DealerAdapter dealeradapter) {
        this.adapter = dealeradapter;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CityService_ShowImageActivity.class);
        adapter.activity.startActivity(intent);
    }
}
