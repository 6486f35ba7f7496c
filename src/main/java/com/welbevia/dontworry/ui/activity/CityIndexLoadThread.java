/*
 * Background thread for the show activity. It wires the letter side bar so touches scroll the city
 * list, then builds city items from the list it was given.
 */
package com.welbevia.dontworry.ui.activity;

import java.util.List;

class CityIndexLoadThread extends Thread {
    private final List cities;
    final CityService_ShowActivity activity;
    CityIndexLoadThread(CityService_ShowActivity activity, List cities){
        this.activity=activity;
        this.cities=cities;
    }
    public void run()  {
        activity.sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(activity));
        activity.buildCityItems(cities);
    }
}
