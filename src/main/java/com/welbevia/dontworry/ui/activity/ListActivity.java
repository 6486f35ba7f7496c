/*
 * Base screen for a filterable, letter-indexed list. It inflates list_layout and binds a side bar,
 * its overlay text view, the list and a filter field into protected fields, together with a pinyin
 * comparator and the shared CharacterParser instance, for subclasses to fill and sort. No adapter
 * or data is set here.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welbevia.dontworry.sortlistview.CharacterParser;
import com.welbevia.dontworry.sortlistview.ClearEditText;
import com.welbevia.dontworry.sortlistview.PinyinComparator;
import com.welbevia.dontworry.sortlistview.SideBar;

import org.welbevia.cityservice.R;

public class ListActivity extends Activity {
	protected CharacterParser characterParser;
	protected ListView listView;
	protected SideBar sideBar;
	protected TextView dialogView;
	protected PinyinComparator pinyinComparator;
	protected ClearEditText filterEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		initViews();

	}

	/**
	 * 初始化
	 */
	private void initViews() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogView = (TextView) findViewById(R.id.dialog);
		// Hands the overlay view to the side bar before any subclass uses it.
		sideBar.setTextView(dialogView);
		listView = (ListView) findViewById(R.id.country_lvcountry);
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		findViewById(R.id.iv_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The back icon behaves like the system back button.
						onBackPressed();
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
