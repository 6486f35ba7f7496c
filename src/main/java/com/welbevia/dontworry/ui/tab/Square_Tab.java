/*
 * Fragment showing a paged list of shared user images, with a camera button that opens picture
 * selection. The first page is requested once, when the root view is first built. Pull-to-refresh
 * asks again for page 1 and load-more asks for the next page, each through its own callback class
 * that updates sharedList and the adapter. Those callbacks call stopLoading to end the list's
 * refresh and load-more indicators.
 */
package com.welbevia.dontworry.ui.tab;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.selectpicture.SelectPictureActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.sharetuil.XListView;
import com.welbevia.dontworry.views.widget.sharetuil.XListViewListener;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;
import com.welbevia.pg.lib.base.SharedListRequest;
import com.welbevia.pg.lib.base.UserImage;

import java.util.List;

import org.welbevia.cityservice.R;

public class Square_Tab extends Fragment implements View.OnClickListener,XListViewListener{
	
	View rootView;
	XListView listView;
	private ImageView cameraButton;
	
	/**
	 * Null until the first page arrives; the refresh and load-more callbacks check for that before
	 * using it.
	 */
	SquareAdapter adapter;
	
	List<UserImage> sharedList;
	/**
	 * One-based page of the most recent request; onRefresh resets it to 1 and onLoadMore raises it
	 * before sending, so the first load-more asks for page 2.
	 */
	private int curPage = 1;
	
	ImageDisplayer loadingListener = new DefaultImageDisplayer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null){
			rootView = inflater.inflate(R.layout.city_service_square, null);
			initViews();
			// Runs only when the view is first built, so coming back to the tab reuses the loaded
			// list instead of asking again.
			loadShareList();
		}
		ViewGroup parent = (ViewGroup)rootView.getParent();
		if(parent != null){
			parent.removeView(rootView);
		}
		return rootView;
	}
	
    private void loadShareList(){
    	SharedListRequest request = new SharedListRequest();
		request.setCurPage(curPage);
		request.setPlaceId(-1);
    	RemoteRequest.getShareList(request, new LoadSharedListCallback(this));
    }
	
	private void initViews() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			rootView.findViewById(R.id.square_layout).setPadding(0, UiUtils.getStatusBarHeight(getActivity()), 0, 0);
		}
		
		listView = (XListView)rootView.findViewById(R.id.square_listview);
		// Load-more is switched on here; registering this fragment as the list's listener routes
		// its refresh and load-more events to onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		
		cameraButton = (ImageView)rootView.findViewById(R.id.square_title_camera);
		cameraButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.square_title_camera:
			Intent intent = new Intent(getActivity(), SelectPictureActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	final void stopLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");	
	}
	
	@Override
	public void onRefresh() {
		curPage = 1;
		SharedListRequest request = new SharedListRequest();
		request.setCurPage(curPage);
		request.setPlaceId(-1);
    	RemoteRequest.getShareList(request, new RefreshSharedListCallback(this));
	}

	@Override
	public void onLoadMore() {
		curPage++;
		SharedListRequest request = new SharedListRequest();
		request.setCurPage(curPage);
		request.setPlaceId(-1);
    	RemoteRequest.getShareList(request, new LoadMoreSharedListCallback(this));
	}
}
