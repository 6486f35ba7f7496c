/*
 * Shows a scenic spot's slogan goods in a grid. The detail is read from the arguments in onCreate;
 * onCreateView always attaches a GoodsAdapter, which reads the detail live from this fragment, and
 * a click listener that reaches the items through the adapter field.
 */
package com.welbevia.dontworry.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbevia.app.lib.bean.LocScenicDetail;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.views.scroll.MGridView;

import org.welbevia.cityservice.R;

public class ScenicGoodsFragment extends Fragment {
	LayoutInflater inflater;
	/**
	 * Read directly by GoodsAdapter on each count and item lookup; null means an empty grid.
	 */
	LocScenicDetail scenicDetail = null;
	/**
	 * Read by GoodsItemClickListener to fetch the tapped item.
	 */
	GoodsAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getArguments();
		if (extras != null)
			scenicDetail = (LocScenicDetail) extras.getSerializable("SCENIC_DETAIL");

		MessageUtils.logVerbose("huahua",
				"--------------------ScenicGoodsFragment.onCreate");
		// Logs the slogan count only when the list exists, so the size call cannot hit a null.
		if (scenicDetail != null && scenicDetail.getLocSlogans() != null)
			MessageUtils.logVerbose("huahua",
					"--------------------ScenicGoodsFragment.onCreate currentSD.size "
							+ scenicDetail.getLocSlogans().size());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mRoot = inflater
				.inflate(R.layout.layout_goods, container, false);
		// Stored before the grid first asks for cells, since GoodsAdapter inflates with it.
		this.inflater = inflater;

		ViewGroup parent = (ViewGroup) mRoot.getParent();
		// If the inflated root already sits in a parent, that parent's children are cleared.
		if (parent != null) {
			parent.removeAllViewsInLayout();
			MessageUtils.logVerbose("huahua", "fragment1-->移除已存在的View");

		}
		MessageUtils.logVerbose("huahua",
				"--------------------ScenicGoodsFragment.onCreateView");

		MGridView gv_goods = (MGridView) mRoot.findViewById(R.id.gv_goods);

		// Created even when there is no detail; its count is then zero.
		adapter = new GoodsAdapter(this);

		gv_goods.setAdapter(adapter);

		gv_goods.setOnItemClickListener(new GoodsItemClickListener(this));

		return mRoot;
	}

}
