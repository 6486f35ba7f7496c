/*
 * Drives the three-step province, city and district picker. Each tap stores the chosen name on the
 * activity, raises level and loads the next list into the shared adapter. The picker ends when a
 * city has no districts or a district is picked. It then joins the names with hyphens, returns
 * them as the "cityName" extra with result code 22, sets level back to 1 and finishes.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CenterCityClickListener
implements AdapterView.OnItemClickListener {
    final CityService_CenterSelectCityActivity activity;

    CenterCityClickListener(CityService_CenterSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String item = (String)adapterView.getAdapter().getItem(i);
        // level is the step being picked: 1 for province, 2 for city, 3 for district. Any other
        // value is ignored.
        switch (this.activity.level) {
            case 1:
                this.activity.selectedProvince = item;
                this.activity.level = 2;
                this.activity.titleText.setText("请选择地区");
			//设置城市
			List<String> cities = activity.readCities(item);
			// If readCities returns null, the province list stays on screen while level is already
			// 2, so the next tap is stored as a city.
			if (cities != null) {
				activity.cityAdapter.setItems(cities);
				activity.cityAdapter.notifyDataSetChanged();
			}
			break;
		case 2:
			this.activity.selectedCity = item;
			this.activity.level = 3;
			this.activity.titleText.setText("请选择地区");
			//设置地区
			List<String> areas = activity.readAreas(item);
			if (areas != null) {
				// An empty district list ends the picker at the city: province "A" and city "B"
				// give "A-B". A null list keeps the city list showing with level at 3.
				if (areas.size() < 1) {
					this.activity.level = 1;
					String cityName = activity.selectedProvince+"-"+activity.selectedCity;
					Intent intent = new Intent();
					intent.putExtra("cityName", cityName);
					activity.setResult(22, intent);
					this.activity.finish();
					break;
				}
				activity.cityAdapter.setItems(areas);
				activity.cityAdapter.notifyDataSetChanged();
			}
			break;

		case 3:
			this.activity.selectedDistrict = item;
			this.activity.level = 1;
			{
				// A district pick gives three parts: "A", "B" and "C" become "A-B-C".
				String cityName = activity.selectedProvince+"-"+activity.selectedCity+"-"+activity.selectedDistrict;
				Intent intent = new Intent();
				intent.putExtra("cityName", cityName);
				activity.setResult(22, intent);
				this.activity.finish();
			}
			break;

		default:
			break;
		}



	}
}
