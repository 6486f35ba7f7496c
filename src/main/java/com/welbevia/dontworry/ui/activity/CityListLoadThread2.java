package com.welbevia.dontworry.ui.activity;

import java.util.List;

/**
 * Runs buildCityList with the given list on its own thread.
 */
class CityListLoadThread2 extends Thread {
    private final List cityList;
    final CityListActivity activity;

    CityListLoadThread2(CityListActivity activity,List cityList){
        this.activity=activity;
        this.cityList=cityList;
    }
    public void run()  {
        activity.buildCityList(cityList);
    }
}
