/*
 * Screen shown after a send that lets the user share an image file through the Umeng social share
 * library. onCreate reads the file path from the "imgdata" extra before calling initViews, because
 * initViews decodes that file into the UMImage the share menu uses. Tapping the share layout opens
 * the menu, while the back and OK images both just close the screen.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welbevia.dontworry.util.UiUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.welbevia.cityservice.R;

public class SendOkShareActivity extends Activity implements View.OnClickListener{
	private RelativeLayout shareLayout;
	private ImageView backButton;
	private ImageView okButton;
	private String imagePath;
	UMImage shareImage;
	/**
	 * Built during field initialisation with this activity, before onCreate runs, and attached to
	 * every share action opened here.
	 */
	private UMShareListener shareListener = new ShareListener(SendOkShareActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_ok_share);
		imagePath=getIntent().getStringExtra("imgdata");
		initViews();
		initExtras();
	}
	private void initExtras(){
		
	}
	private void initViews(){
		if(Build.VERSION.SDK_INT>=19)
		{
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		// BitmapFactory.decodeFile decodes the whole file at full size and returns null when the
		// path is null or the file can't be decoded.
		shareImage=new UMImage(this, BitmapFactory.decodeFile(imagePath));
		shareLayout=(RelativeLayout)findViewById(R.id.send_ok_share_layout);
		backButton=(ImageView)findViewById(R.id.send_ok_share_back);
		okButton=(ImageView)findViewById(R.id.send_ok_imgOk);
		shareLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_ok_share_back:
			finish();
			break;
		case R.id.send_ok_imgOk:
			finish();
			break;
		case R.id.send_ok_share_layout:
			openShareMenu();
			break;

		default:
			break;
		}
	}
	private void openShareMenu(){		
		// Opens a share panel with five targets in the listed order, each with the fixed text, the
		// decoded image, and shareListener for the result.
		new ShareAction(this).setDisplayList( SHARE_MEDIA.SINA,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
				.withText("来自城市服务")				
				.withMedia(shareImage)
				.setCallback(shareListener)
				.open();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
