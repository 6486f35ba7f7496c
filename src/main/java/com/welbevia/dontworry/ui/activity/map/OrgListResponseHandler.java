/*
 * Handles the reply that lists organisations for BaiduMap_Tab. Each entry becomes a map marker and
 * a pager card at its list index, and then a new ViewListPagerAdapter is installed so the pager
 * shows them. Failures are ignored.
 */
package com.welbevia.dontworry.ui.activity.map;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.OrgListResponse;

class OrgListResponseHandler implements RemoteResponse {
    final BaiduMap_Tab outer;

    OrgListResponseHandler(BaiduMap_Tab tab) {
        super();
        this.outer = tab;
    }

    @Override
    public void onFailure(Response<?> response) {
    }

    @Override
    public void onResponse(Response<?> response) {
        if(response != null) {
            OrgListResponse data = (OrgListResponse) response.getData();
            // Null data, a null list or an empty list leaves the current pager
            // adapter in place.
            if(data != null && data.getOrgList() != null && data.getOrgList().size() > 0) {
                // Replaces the tab's scenic list. addMarker and addPageItem are called for each
                // entry in list order, so list index i becomes page i.
                this.outer.scenics = data.getOrgList();
                if(this.outer.scenics != null) {
                    int i;
                    for(i = 0; i < this.outer.scenics.size(); ++i) {
                        this.outer.addMarker(this.outer.scenics.get(i));
                        this.outer.addPageItem(this.outer.scenics.get(i), i);
                    }
                }

                // A fresh adapter is set after the loop, so pageViews is complete before the pager
                // first asks for its count.
                ViewListPagerAdapter adapter = new ViewListPagerAdapter(this.outer);
                this.outer.pager.setAdapter(adapter);
            }
        }
    }
}
