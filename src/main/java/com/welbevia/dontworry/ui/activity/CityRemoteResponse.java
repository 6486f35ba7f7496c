/*
 * Remote callback for the show activity. When a reply arrives, it ignores the reply's contents and
 * reads cities from the local city home with getProviceCity(0). It then builds the city index from
 * them on a background thread.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.remote.RemoteResponse;

import java.util.List;

class CityRemoteResponse implements RemoteResponse {
    final CityService_ShowActivity activity;
    CityRemoteResponse(CityService_ShowActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Response<?> response) {
        List<LocCity> cities= EntityHomeFactory.getCityHome().getProviceCity(0);
        // A null or empty list starts no thread, and a failure reply does nothing at all.
        if(cities!=null&&cities.size()>0){
            new ProvinceCityLoadThread2(this,cities).start();
        }
    }

    @Override
    public void onFailure(Response<?> response) {
    }
}
