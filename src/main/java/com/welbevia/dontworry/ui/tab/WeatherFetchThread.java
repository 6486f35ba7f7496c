/*
 * Background thread that fetches the current weather for a location from the Baidu weather
 * endpoint and pushes the result to the home tab. It reads the first day of the first result,
 * stores a substring of its date text in the tab's cityName, signals the tab's handler and posts a
 * Runnable that picks the weather icon. Any exception in the request or the parsing is caught and
 * dropped, and nothing after the failing step runs.
 */
package com.welbevia.dontworry.ui.tab;

import com.welbevia.dontworry.AppPaths;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.welbevia.cityservice.R;
import org.json.JSONArray;
import org.json.JSONObject;

class WeatherFetchThread extends Thread {
  final Home_Tab homeTab;
  private final String location;

  WeatherFetchThread(Home_Tab homeTab, String location) {
    this.homeTab = homeTab;
    this.location = location;
  }

  @Override
  public void run() {
    try {
      // An empty location skips the request entirely.
      if (!location.equals("") && location != null) {
        // Each run creates its own HTTP client.
        HttpClient httpclient = new DefaultHttpClient();
        try {

        HttpPost httppost = new HttpPost(AppPaths.serverUrl(
            "http://api.map.baidu.com/telematics/v3/weather?location="
                + location + "&output=json&ak=YOUR_BAIDU_AK"));
        HttpResponse response = httpclient.execute(httppost);
        // Any status other than 200 leaves the tab unchanged, and the client is still shut down by
        // the finally block.
        if (response.getStatusLine().getStatusCode() == 200) {

          String charset = "utf-8";
          String result = EntityUtils.toString(response.getEntity(), charset);
          JSONArray resultsObject = new JSONObject(result)
              .getJSONArray("results");
          // An empty results or weather_data array throws JSONException here, which the outer
          // catch swallows.
          JSONObject weatherObject = resultsObject.getJSONObject(0)
              .getJSONArray("weather_data").getJSONObject(0);
          String date = (String) weatherObject.get("date");
          System.out.println("weatherlog" + date);
          System.out.println("weatherlog"
              + date.substring(date.lastIndexOf("：") + 1,
                  date.lastIndexOf("℃")));
          // This takes the text between the last full-width colon and the last ℃ sign, so a date
          // ending in ：12℃ gives 12. Without a colon the start is 0. Without ℃ the end is -1 and
          // substring throws.
          homeTab.cityName = date.substring(date.lastIndexOf("：") + 1,
              date.lastIndexOf("℃"));
          // Message 17 is sent only after cityName has been assigned.
          homeTab.updateHandler
              .sendEmptyMessage(17);
          final String weather = (String) weatherObject.get("weather");
          // Checked in order and the first match wins; anything unmatched falls back to
          // weather_duoyun. The icon is set on the UI thread, through the tab's handler.
          homeTab.updateHandler.post(new Runnable() { public void run() {
          if (weather.contains("晴")) {
            homeTab.weatherIcon.setImageResource(R.drawable.weather_qing);
          } else if (weather.contains("多云")) {
            homeTab.weatherIcon.setImageResource(R.drawable.weather_duoyun);
          } else if (weather.contains("大雨")) {
            homeTab.weatherIcon.setImageResource(R.drawable.weather_dayu);
          } else if (weather.contains("中雨")) {
            homeTab.weatherIcon.setImageResource(R.drawable.weather_zhongyu);
          } else if (weather.contains("小雨")) {
            homeTab.weatherIcon.setImageResource(R.drawable.weather_xiaoyu);
          } else {
            homeTab.weatherIcon.setImageResource(R.drawable.weather_duoyun);
          }
          } });

        }
        } finally {
          // This runs whether execute succeeds or throws, releasing the client's connections
          // before the outer catch sees any error.
          httpclient.getConnectionManager().shutdown();
        }
      }
    } catch (Exception e) {
    }
  }

}
