/*
 * Shows one serialized LocOrgActivity passed in the launching intent: its title, its content text
 * and, when there is one, its first image. onCreate reads the extra before calling bindViews
 * because bindViews inflates and fills the layout only when that object is non-null. When the
 * object is missing, no content view is set and the back button listener is skipped.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.LocOrgActivity;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.views.widget.CustomTextView;
import com.welbevia.imageloader.core.ImageLoader;

import java.util.List;

import org.welbevia.cityservice.R;

public class CommodityDesActivity extends Activity implements View.OnClickListener {
    LocOrgActivity commodity;
    private ImageView commodityIcon;
    private CustomTextView descText;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The key must match the one the caller used with putExtra; a missing extra, or one of another
	// type, leaves commodity null.
	commodity = (LocOrgActivity) getIntent().getSerializableExtra(
		"CommodityDesActivity.intentData");
	bindViews();
	if (commodity != null)
	    findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void bindViews() {
	if (commodity != null) {
	    setContentView(R.layout.commodity_desc);
	    commodityIcon = (ImageView) findViewById(R.id.iv_commoityIcon);
	    descText = (CustomTextView) findViewById(R.id.tv_Desc);
	    titleText = (TextView) findViewById(R.id.title);
	    // Appending a space means a null content or title is shown as the text "null " instead of
	    // passing null to setText.
	    descText.setText(commodity.getContent() + " ");
	    titleText.setText(commodity.getTitle() + " ");

	    List<String> list = commodity.getImgUrl();
	    // Only the first URL is used; a null or empty list leaves the icon with whatever
	    // visibility the layout declares.
	    if (list != null && list.size() > 0) {
		String imageUrl = AppPaths.resolveUrl(list.get(0));
		// A null result from resolveUrl also leaves the icon untouched.
		if (imageUrl != null) {
		    commodityIcon.setVisibility(View.VISIBLE);
		    ImageLoader.getInstance().displayImage(imageUrl, commodityIcon);
		}
	    }

	}
    }

    @Override
    public void onClick(View v) {
	onBackPressed();
    }

    @Override
    protected void onResume() {
	super.onResume();
    }

    @Override
    protected void onPause() {
	super.onPause();
    }

}
