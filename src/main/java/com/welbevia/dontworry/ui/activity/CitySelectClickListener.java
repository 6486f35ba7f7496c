/*
 * Handles a tap on a city. The city is added to the getHCityHome store unless it is already there
 * or its id is 0. It is then returned to the caller as a Serializable under key "1" with result
 * code 77, and the activity finishes.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.db.EntityHomeFactory;

class CitySelectClickListener
implements AdapterView.OnItemClickListener {
    final SelectCityActivity selectCityActivity;

    CitySelectClickListener(SelectCityActivity activity) {
        this.selectCityActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        LocCity item = (LocCity)adapterView.getAdapter().getItem(i);
        // An item with id 0 is still returned but is not added to the store. getId must not be
        // null here, because the value is unboxed with intValue.
        if (EntityHomeFactory.getHCityHome().getCity(item.getId()) == null && item.getId().intValue() != 0) {
            EntityHomeFactory.getHCityHome().add(item);
        }
        Intent intent = new Intent();
        Bundle bundle =new Bundle();
        bundle.putSerializable("1", item);
        intent.putExtras(bundle);
        this.selectCityActivity.setResult(77, intent);
        this.selectCityActivity.finish();
    }
}
