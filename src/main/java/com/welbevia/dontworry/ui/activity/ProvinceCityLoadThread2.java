package com.welbevia.dontworry.ui.activity;

import java.util.List;

/**
 * Thread started by CityRemoteResponse. It reaches the show activity through that handler,
 * connects the letter side bar and builds city items from the given list.
 */
class ProvinceCityLoadThread2 extends Thread {
    private final List cities;
    final CityRemoteResponse handler;

    ProvinceCityLoadThread2(CityRemoteResponse handler,List cities){
        this.handler=handler;
        this.cities=cities;
    }
    public void run(){
        handler.activity.sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(handler.activity));
        handler.activity.buildCityItems(cities);
    }
}
