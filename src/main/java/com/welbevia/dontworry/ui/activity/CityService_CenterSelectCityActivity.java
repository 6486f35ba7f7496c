/*
 * Lets the user pick a province, then a city, then a district, from the bundled city.xml and
 * area.xml assets, shown one level at a time in a single list. level records which list is
 * showing, and goBack uses it with selectedProvince to rebuild the previous one. Both the title
 * back button and the hardware back key go through goBack. Each asset read opens a fresh pull
 * parser, returns null on a parse or IO error, and closes its stream in finally.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbevia.dontworry.util.UiUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityService_CenterSelectCityActivity extends Activity implements View.OnClickListener {

	private ListView listView;
	CenterCityAdapter cityAdapter;
	private ImageView backImage;
	TextView titleText;
	

	/**
	 * Value 1 shows provinces, 2 shows the cities of selectedProvince, and 3 shows the districts;
	 * goBack steps down one level.
	 */
	int level = 1;
	private ProgressDialog progressDialog;
	
	String selectedProvince = "";
	String selectedCity = "";
	String selectedDistrict = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_center_selectcity);

		initViews();
		loadStates();
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		backImage = (ImageView) findViewById(R.id.center_city_back);
		backImage.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.center_city_list);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中");
		titleText = (TextView) findViewById(R.id.center_city_tv_title);
		cityAdapter = new CenterCityAdapter(this,this);
		listView.setAdapter(cityAdapter);
		
		listView.setOnItemClickListener(new CenterCityClickListener(this));
	}

	private void loadStates() {
		List<String> states = readStates();
		// A null list means the asset could not be read, and the adapter is then left unchanged.
		if (null != states) {
			cityAdapter.setItems(states);
			cityAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.center_city_back:
			goBack();
			break;
		}
	}
	
	private void goBack(){
		switch (level) {
		case 1:
			finish();
			break;
		case 2:
			level = 1;
			titleText.setText("请选择城市");
			List<String> states = readStates();
			if (null != states) {
				cityAdapter.setItems(states);
				cityAdapter.notifyDataSetChanged();
			}
			break;
		// Going back from districts rereads the cities of selectedProvince, so that field must
		// still hold the chosen province at this point.
		case 3:
			level = 2;
			titleText.setText("请选择地区");
			List<String> cities = readCities(selectedProvince);
			if (null != cities) {
				cityAdapter.setItems(cities);
				cityAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is taken over; repeats from a held key get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * 解析省份
	 */
	private List<String> readStates() {
		List<String> states = new ArrayList<String>();
		InputStream inputStream = null;
		try {
			// 拿到解析器
			XmlPullParser parser = Xml.newPullParser();

			// 设置parser解析的文件 ， 要指定编码类型
			inputStream = this.getAssets().open("city.xml");
			parser.setInput(inputStream, "UTF-8");

			int eventType = parser.getEventType();

			// A <key> whose text is "state" arms this flag, and the next <string> read clears it.
			// Each state key therefore yields at most one province name.
			boolean flagState = false;
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					// 获取标签的名字
					String tagName = parser.getName();
					if ("key".equals(tagName)) {
						// Steps onto the text node inside the tag; the loop's own next() then
						// moves past it.
						parser.next();
						String text = parser.getText();
						if ("state".equals(text)) {
							flagState = true;
						}
					} else if ("string".equals(tagName) && flagState) {

						// 获取到<string>标签后，调用方法  next()
						// 当前节点中的文本 + 空格 + 换行 都作为一个节点
						parser.next();
						String state = parser.getText();
						states.add(state);

						flagState = false;

					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				parser.next();

				eventType = parser.getEventType();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			states = null;
		} catch (IOException e) {
			e.printStackTrace();
			states = null;
		} finally {
			closeQuietly(inputStream);
		}

		return states;
	}
	
	/**
	 * 解析城市
	 */
	final List<String> readCities(String state) {

		List<String> cities = new ArrayList<String>();
		InputStream inputStream = null;
		try {
			// 拿到解析器
			XmlPullParser parser = Xml.newPullParser();

			// 设置parser解析的文件 ， 要指定编码类型
			inputStream = this.getAssets().open("city.xml");
			parser.setInput(inputStream, "UTF-8");

			int eventType = parser.getEventType();

			// flagState means the next <string> is a state name to compare with the request. flagS
			// means the requested state has been found, so later <string> values are collected as
			// its cities.
			boolean flagState = false;
			boolean flagS = false;

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					// 获取标签的名字
					String tagName = parser.getName();
					if ("key".equals(tagName)) {
						parser.next();
						String text = parser.getText();
						if ("state".equals(text)) {
							// The next "state" key after the match ends that state's cities. For
							// state "A" followed by strings a1 and a2 and then key state "B",
							// readCities("A") returns [a1, a2]. If no state matches, the whole
							// file is scanned and an empty list is returned.
							if (flagS) {
								return cities;
							}
							flagS = false;
							flagState = true;
						}
					} else if ("string".equals(tagName) && flagState) {

						// 获取到<string>标签后，调用方法  next()
						// 当前节点中的文本 + 空格 + 换行 都作为一个节点
						parser.next();
						String s = parser.getText();
						if (state.equals(s)) {
							flagS = true;
							flagState = false;
						} else {
							flagState = false;
						}

					} else if ("string".equals(tagName) && flagS) {

						// 获取到<string>标签后，调用方法  next()
						// 当前节点中的文本 + 空格 + 换行 都作为一个节点
						parser.next();
						String city = parser.getText();
						cities.add(city);

					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				parser.next();

				eventType = parser.getEventType();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			cities = null;
		} catch (IOException e) {
			e.printStackTrace();
			cities = null;
		} finally {
			closeQuietly(inputStream);
		}

		return cities;
	}
	
	/**
	 * 解析地区
	 */
	final List<String> readAreas(String city) {
		
		List<String> areas = new ArrayList<String>();
		InputStream inputStream = null;
		try {
			// 拿到解析器 
			XmlPullParser parser = Xml.newPullParser();

			// 设置parser解析的文件 ， 要指定编码类型
			inputStream = this.getAssets().open("area.xml");
			parser.setInput(inputStream, "UTF-8");

			int eventType = parser.getEventType();

			// Expects groups in area.xml where an "areas" key lists districts and a following
			// "city" key names their city. Districts accumulate until a city string appears; a
			// match returns them, and a mismatch clears them for the next group. For areas "x",
			// "y" then city "C", readAreas("C") returns [x, y].
			boolean flagCity = false;
			boolean flagArea = false;

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					// 获取标签的名字
					String tagName = parser.getName();
					if ("key".equals(tagName)) {
						parser.next();
						String text = parser.getText();
						if ("areas".equals(text)) {
							flagCity = false;
							flagArea = true;
						}
						if ("city".equals(text)) {
							flagArea = false;
							flagCity = true;
						}
					} else if ("string".equals(tagName) && flagArea) {

						// 获取到<string>标签后，调用方法  next()
						// 当前节点中的文本 + 空格 + 换行 都作为一个节点
						parser.next();
						areas.add(parser.getText());

					}
					else if ("string".equals(tagName) && flagCity) {
						
						// 获取到<string>标签后，调用方法  next()
						// 当前节点中的文本 + 空格 + 换行 都作为一个节点
						parser.next();
						String s =parser.getText();
						if (city.equals(s)) {
							return areas;
						}
						else {
							areas.clear();
						}
						
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				parser.next();

				eventType = parser.getEventType();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			areas = null;
		} catch (IOException e) {
			e.printStackTrace();
			areas = null;
		} finally {
			closeQuietly(inputStream);
		}

		return areas;
	}

	/**
	 * Accepts null, and a failed close is only printed, so it cannot replace the caller's result.
	 */
	private static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
