/*
 * Reports loading progress for one pager image back to the owning ImageDetailFragment. The loading
 * bar is shown when loading starts and hidden on failure or completion. On failure a short toast
 * gives the reason, and on completion the page's zoom attacher is refreshed.
 */
package com.welbevia.dontworry.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.welbevia.dontworry.photoview.PhotoViewAttacher;
import com.welbevia.imageloader.core.assist.FailReason;
import com.welbevia.imageloader.core.listener.ImageLoadingListener;

class ImageLoadListener extends ImageLoadingListener  {
	final ImagePagerAdapter adapter;
	/** The attacher of the page whose image this listener loads. */
	private final PhotoViewAttacher attacher;
	ImageLoadListener(ImagePagerAdapter _adapter){
		adapter=_adapter;
		// The attacher is copied now because each later instantiateItem overwrites the adapter's
		// field.
		attacher=_adapter.attacher;
	}	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		adapter.fragment.loadingBar .setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = "";
		// Decoding and IO errors share one message; network denial, out of memory and unknown
		// errors each have their own.
		switch(failReason.getType()){
		  case DECODING_ERROR:
			  message = "图片无法显示";
			  break;
		  case IO_ERROR:
			  message = "图片无法显示";
			  break;
		  case NETWORK_DENIED:
			  message = "网络有问题，无法下载";
			   break;
		  case OUT_OF_MEMORY:
			  message = "图片太大无法显示";
			  break;
		  case UNKNOWN:
			   message = "未知的错误";
			   break;
		}
		// The fragment is used as the toast's context.
		Toast.makeText(adapter.fragment, message, Toast.LENGTH_SHORT).show();
		adapter.fragment.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Refreshes the attacher of this listener's own page, taken when the page was instantiated.
		if(attacher!=null){
		  attacher.update();
		}
		adapter.fragment.loadingBar.setVisibility(View.GONE);
	}



}
