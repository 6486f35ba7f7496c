/*
 * Acts as a menu screen: eight rows from the city_me layout each open their own activity when
 * tapped. The activity is its own click listener, so all taps go to a single onClick that tells
 * the rows apart by view id. No data is passed between the screens; each row starts its target
 * with an Intent that has no extras and does not wait for a result, so this screen keeps no state
 * beyond its view references.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import org.welbevia.cityservice.R;

/**
 * Each field holds one tappable row found by id in onCreate; they are kept only so the listener
 * can be attached to them.
 */
public class CityMeActivity extends Activity implements OnClickListener {
    RelativeLayout personalLayout;
    RelativeLayout messageLayout;
    RelativeLayout wantedLayout;
    RelativeLayout exhibitionLayout;
    RelativeLayout orderLayout;
    RelativeLayout takeDeliveryLayout;
    RelativeLayout settingLayout;
    RelativeLayout aboutLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_me);
        // The lookups must follow setContentView; before it, findViewById returns null and the
        // setOnClickListener calls below would throw.
        personalLayout = (RelativeLayout) findViewById(R.id.rl_personal);
        messageLayout = (RelativeLayout) findViewById(R.id.rl_message);
        wantedLayout = (RelativeLayout) findViewById(R.id.rl_wanted);
        exhibitionLayout = (RelativeLayout) findViewById(R.id.rl_exhibition);
        orderLayout = (RelativeLayout) findViewById(R.id.rl_order);
        takeDeliveryLayout = (RelativeLayout) findViewById(R.id.rl_take_delivery);
        settingLayout = (RelativeLayout) findViewById(R.id.rl_setting);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
        
        // Each row gets this activity as its listener, so adding a row means registering it here
        // and adding a matching case in onClick.
        personalLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        wantedLayout.setOnClickListener(this);
        exhibitionLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        takeDeliveryLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        
    }

    @Override 
    public void onClick(View view) {
        // Each case opens one screen and then breaks. A view id with no case is ignored, and every
        // case uses its own braces so that each can declare its own local intent.
        switch (view.getId()) {
            case R.id.rl_personal: {
                Intent intent = new Intent(this, CityPersonalActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_message: {
                Intent intent = new Intent(this, CityInfoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_wanted: {
                Intent intent = new Intent(this, CityWantedActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_exhibition: {
                Intent intent = new Intent(this, CityMyExhibitionActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_order: {
                Intent intent = new Intent(this, CityOrderActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_take_delivery: {
                Intent intent = new Intent(this, CityTake_DeliveryActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_setting: {
                Intent intent = new Intent(this, CitySettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_about: {
                Intent intent = new Intent(this, CityAboutActivity.class);
                startActivity(intent);
                break;
            }
        }

    }

}
