/*
 * Handles the remote reply that carries the current City for MapHomeActivity. A city with a
 * non-empty GIS URL is passed to loadCity. If the SuperMap tab has no map control yet, that tab is
 * initialised and the pager switches to page 1, which updates the 2D, 2.5D and 3D button icons and
 * sets tabMode to 1. The progress dialog is dismissed on failure and after any reply.
 */
package com.welbevia.dontworry.ui.activity.map;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.City;

import org.welbevia.cityservice.R;

class CityResponseHandler implements RemoteResponse {
    final MapHomeActivity outer;

    CityResponseHandler(MapHomeActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onFailure(Response<?> response) {
        this.outer.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Response<?> response) {
        if(response != null) {
            City city = (City) response.getData();
            if(city != null && city.getGisUrl() != null && !city.getGisUrl().equals("")) {
                this.outer.loadCity(city);

                // Checking mapControl keeps initMap from building a second map once the tab
                // already has one.
                if(this.outer.superMapTab.mapControl == null) {
                    this.outer.superMapTab.initMap(city);
                    // The switch needs a second page and is skipped when tabMode is already 1. For
                    // example, tabMode 0 with two fragments selects page 1 without animation and
                    // resets the 2D button icon.
                    if(this.outer.fragments.size() > 1 && this.outer.tabMode != 1) {
                        this.outer.viewPager.setCurrentItem(1, false);
                        if(this.outer.superMapTab.mapControl == null) {
                            this.outer.superMapTab.initMap(city);
                        }

                        this.outer.map25Button.setImageResource(R.drawable.map2_5_);
                        if(this.outer.tabMode == 0) {
                            this.outer.map2dButton.setImageResource(R.drawable.map2d);
                        } else if(this.outer.tabMode == 2) {
                            this.outer.map3dButton.setImageResource(R.drawable.map3d);
                        }

                        this.outer.tabMode = 1;
                    }
                }
            }
        }

        // This also runs for null responses and for cities without a GIS URL, so the dialog does
        // not stay up after any reply.
        this.outer.progressDialog.dismiss();
    }
}
