/*
 * Fills the hot-city grid of SelectCityActivity when a load request returns. It appends the given
 * city, then the cities returned by getProviceCity(0) from the local city store, and sets a new
 * CityGridAdapter on the grid. Both callbacks dismiss the progress dialog; on failure the list is
 * left unchanged.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.remote.RemoteResponse;

class CityLoadResponse
implements RemoteResponse {
    final SelectCityActivity selectCityActivity;
    private final LocCity city;

    CityLoadResponse(SelectCityActivity activity, LocCity city) {
        this.selectCityActivity = activity;
        this.city = city;
    }

    @Override
    public void onResponse(Response<?> response) {
        // The given city goes in ahead of the stored ones. The response content itself is not
        // read.
        this.selectCityActivity.cities.add(this.city);
        this.selectCityActivity.cities.addAll(EntityHomeFactory.getCityHome().getProviceCity(Integer.valueOf(0)));
        if (this.selectCityActivity.cities != null && this.selectCityActivity.cities.size() > 0) {
            // The activity acts both as the owner and as the Context used to inflate the grid
            // cells.
            CityGridAdapter gridAdapter = new CityGridAdapter(this.selectCityActivity, this.selectCityActivity.cities, this.selectCityActivity);
            this.selectCityActivity.hotCityGrid.setAdapter(gridAdapter);
        }
        this.selectCityActivity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(Response<?> response) {
        this.selectCityActivity.progressDialog.dismiss();
    }
}
