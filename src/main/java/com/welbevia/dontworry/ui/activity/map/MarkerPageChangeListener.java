/*
 * Keeps the map markers in step with the card pager. When a page is selected, the scenic at that
 * index gets the selected icon. The marker held in the tab's marker field goes back to the normal
 * icon and is then replaced by the new one.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.support.v4.view.ViewPager;

import com.baidu.mapapi.map.Marker;
import com.welbevia.pg.lib.base.Scenic;

/**
 * 页选项切换监听器，<br/>
 * 根据滑动页面切换改变标记点选中状态。
 *
 */
class MarkerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BaiduMap_Tab outer;

    MarkerPageChangeListener(BaiduMap_Tab tab) {
        super();
        this.outer = tab;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position with no entry in indexScenics leaves every icon and the stored marker
        // unchanged.
        Scenic scenic = this.outer.indexScenics.get(Integer.valueOf(position));
        if(scenic != null) {
            // A scenic placed at lat/lon 0 has no marker.
            Marker selected = this.outer.scenicMarkers.get(scenic);
            if(selected != null) {
                selected.setIcon(this.outer.selectedIcon);
            }
            if(this.outer.marker != null) {
                this.outer.marker.setIcon(this.outer.normalIcon);
            }

            // This is stored even when null, so after a scenic without a marker the next selection
            // has no previous marker to reset.
            this.outer.marker = selected;
        }

    }
}
