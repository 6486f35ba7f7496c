/*
 * Receives the organization list from the remote service and builds the map's scenic layer. For
 * each entry it adds a marker and a pager page, in list order. It then attaches a new
 * ScenicPagerAdapter so the pager picks up the pages. A null, missing or empty list leaves the map
 * untouched, and failures are ignored.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.OrgListResponse;

class MapRemoteResponseListener implements RemoteResponse {
    final CityService_MapActivity activity;

    MapRemoteResponseListener(CityService_MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<?> response) {
        if (response != null) {
            OrgListResponse result = (OrgListResponse) response.getData();
            if (result != null && result.getOrgList() != null && result.getOrgList().size() > 0) {
                activity.scenics = result.getOrgList();
                if (activity.scenics != null) {
                    for (int i = 0; i < activity.scenics.size(); i++) {
                        activity.addMarker(activity.scenics.get(i));
                        // The loop index is passed along so page i belongs to scenic i.
                        activity.addPageItem(activity.scenics.get(i), i);
                    }
                }
                ScenicPagerAdapter adapter = new ScenicPagerAdapter(activity);
                activity.viewPager.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFailure(Response<?> response) {

    }
}
