/*
 * Shows a map image in ShowImageViewActivity. It takes the first entry's map URL from the
 * MapListResponse payload, resolves it through AppPaths and loads it into the drag image view
 * using the activity's own image cache. The progress dialog is dismissed after either outcome.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.MapListResponse;
import com.welbevia.pg.lib.base.MapV2;

class ShowImageResponse
implements RemoteResponse {
    final ShowImageViewActivity activity;

    ShowImageResponse(ShowImageViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Response<?> response) {
        if (response != null) {
            MapListResponse mapList = (MapListResponse)response.getData();
            // Only the first map is shown. An empty list or a null URL leaves the view unchanged.
            // The payload itself must not be null, because getMapList is called on it directly.
            if ((mapList.getMapList() != null) && (mapList.getMapList().size() > 0) && (mapList.getMapList().get(0).getMapURL() != null)) {
                ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(mapList.getMapList().get(0).getMapURL()),
                        activity.dragImageView, ApplicationContext.getInstance().getDisplayOptions(), activity.imageLoaderCache);
            }
        }

        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(Response<?> response) {
        this.activity.progressDialog.dismiss();
    }

}
