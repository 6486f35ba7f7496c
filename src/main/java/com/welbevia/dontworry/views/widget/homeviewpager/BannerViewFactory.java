/*
 * Builds single banner images by inflating view_banner with no parent, so the layout's root must
 * be an ImageView for the casts to hold. It then fills the image either from a URL through the
 * shared ImageLoader or from a drawable resource id.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.listener.ImageLoadingListener;

import org.welbevia.cityservice.R;

public class BannerViewFactory {

    /**
     * One listener instance is shared by every URL banner this class creates.
     */
    private static ImageLoadingListener loadingListener = new DefaultImageDisplayer();

    public static ImageView createBannerFromUrl(Context context, String url) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        ImageLoader.getInstance().displayImage(url, imageView, ApplicationContext.getInstance().getDisplayOptions(), loadingListener);
        return imageView;
    }

    public static ImageView createBannerFromResource(Context context, int resourceId) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        imageView.setImageResource(resourceId);
        return imageView;
    }
}
