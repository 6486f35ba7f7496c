/*
 * Shows and edits the signed-in user's profile. onCreate restores or creates a camera temp file,
 * wires every row to onClick, and fills the labels from the shared Ini configuration when
 * ini.isNotify() is true. Each row opens another activity with a fixed request code, starts OAuth
 * through UMShareAPI, or shows the avatar popup. onActivityResult routes results by code into the
 * labels or into the avatar chain: camera or gallery, then ClipImageActivity, then uploadAvatar,
 * which writes a JPEG to the cache directory and queues a Volley MultipartRequest. Saving copies
 * the current label text into an AppUser for RemoteRequest.userInfoUpdate, and leaving compares
 * three labels against Ini and asks before discarding edits.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.net.util.MultipartRequest;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.icon.CircleImageView;
import com.welbevia.dontworry.views.widget.AlertDialogBuilder;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.base.BindUserRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.welbevia.cityservice.R;

/**
 * 个人中心
 */
public class CityService_MyInfoActivity extends Activity implements OnClickListener {
	
	TextView saveText;//保存
	ImageView backImage;//返回
	CircleImageView avatarImage;//头像
	private RelativeLayout iconLayout;
	private RelativeLayout nicknameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout addrLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout codeLayout;
	private RelativeLayout weixinLayout;
	private RelativeLayout qqLayout;
	private RelativeLayout signatureLayout;
	private TextView nicknameText;//昵称
	private TextView sexText;//性别
	TextView addrText;//所在地区
	private TextView phoneText;//手机号码
	TextView weixinText;//微信
	TextView qqText;//QQ
	private TextView signatureText;//个性签名

	/**
	 * Assigned in loadUserInfo, which onCreate calls before any click can arrive; saveUserInfo,
	 * bindQQ, bindWeixin and confirmExit fetch their own copy instead of reading this field.
	 */
	Ini ini;// 配置信息
	// 第三方账号绑定的值
	String weixinNickName = null;// 微信昵称
	/**
	 * saveUserInfo copies an ID and nickname pair into AppUser only when both halves are non-null,
	 * so a pair with one half set is dropped.
	 */
	String weixinUserId = null;// 微信ID
	String qqNickName = null;// QQ昵称
	String qqUserId = null;// QQID
	// 拍照保存的头像图片
	File imageFile;
	// 上传请求
	RequestQueue requestQueue;
	/**
	 * Holds the most recent avatar upload; each uploadAvatar call replaces it.
	 */
	MultipartRequest uploadRequest;
	String cachedValue;
	// 进度条
	ProgressDialog progressDialog;
	// 退出Dialog
	Dialog exitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_myinfo_activity);
		// restoreTempFile runs first so the camera intent has an output file. initViews must run
		// before loadUserInfo because loadUserInfo writes into the label fields that initViews
		// assigns.
		restoreTempFile(savedInstanceState);
		initViews();
		loadUserInfo();
	}

	// 初始化控件
	private void initViews() {
		// From API 19 the status bar is translucent, so the content view is padded by the status
		// bar height to keep the title bar below it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true,this);
			UiUtils.setTitleBar(this,R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);

		} 

		 // Created once and reused by uploadAvatar, which replaces this message before showing the
		 // dialog.
		 progressDialog = new ProgressDialog(this);
		 progressDialog.setMessage("保存中...");

		saveText = (TextView) findViewById(R.id.info_title_tv_save);
		backImage = (ImageView) findViewById(R.id.info_title_back);
		avatarImage = (CircleImageView) findViewById(R.id.info_img);
		iconLayout = (RelativeLayout) findViewById(R.id.info_layout_icon);
		nicknameLayout = (RelativeLayout) findViewById(R.id.info_layout_nickname);
		sexLayout = (RelativeLayout) findViewById(R.id.info_layout_sex);
		addrLayout = (RelativeLayout) findViewById(R.id.info_layout_addr);
		phoneLayout = (RelativeLayout) findViewById(R.id.info_layout_phone);
		codeLayout = (RelativeLayout) findViewById(R.id.info_layout_code);
		weixinLayout = (RelativeLayout) findViewById(R.id.info_layout_weixin);
		qqLayout = (RelativeLayout) findViewById(R.id.info_layout_qq);
		signatureLayout = (RelativeLayout) findViewById(R.id.info_layout_signature);
		nicknameText = (TextView) findViewById(R.id.info_tv_nickname);
		sexText = (TextView) findViewById(R.id.info_tv_sex);
		addrText = (TextView) findViewById(R.id.info_tv_addr);
		phoneText = (TextView) findViewById(R.id.info_tv_phone);
		weixinText = (TextView) findViewById(R.id.info_tv_weixin);
		qqText = (TextView) findViewById(R.id.info_tv_qq);
		signatureText = (TextView) findViewById(R.id.info_tv_signature);

		// All rows share this activity as listener, and onClick dispatches on the view id.
		saveText.setOnClickListener(this);
		backImage.setOnClickListener(this);
		iconLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		addrLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		codeLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);

		// 初始化Volley使用
		requestQueue = ApplicationContext.getInstance().getRequestQueue();

	}

	// 首次加载用户
	private void loadUserInfo() {
		ini = ApplicationContext.getInstance().getConfigure();
		// Labels change only when isNotify() is true and the value is non-empty; otherwise they
		// keep the layout's text and colour, and black text marks a filled field. Signature reads
		// getSessionId, sex getUsername, phone getRegion, weixin getZipCode, QQ getAddress and
		// area getEmail.
		if (ini.isNotify()) {
			/*个性签名*/
			if (!TextUtils.isEmpty(ini.getSessionId())) {
				signatureText.setText(ini.getSessionId());
				signatureText.setTextColor(Color.BLACK);
			}
			/*昵称*/
			if (!TextUtils.isEmpty(ini.getNickname())) {
				nicknameText.setText(ini.getNickname());
				nicknameText.setTextColor(Color.BLACK);
			}
			/*性别*/
			if (!TextUtils.isEmpty(ini.getUsername())) {
				sexText.setText(ini.getUsername());
				sexText.setTextColor(Color.BLACK);
			}
			/*手机号码*/
			if (!TextUtils.isEmpty(ini.getRegion())) {
				phoneText.setText(ini.getRegion());
				phoneText.setTextColor(Color.BLACK);
			}
			/*微信*/
			if (!TextUtils.isEmpty(ini.getZipCode())) {
				weixinText.setText(ini.getZipCode());
				weixinText.setTextColor(Color.BLACK);
			}
			/*QQ*/
			if (!TextUtils.isEmpty(ini.getAddress())) {
				qqText.setText(ini.getAddress());
				qqText.setTextColor(Color.BLACK);
			}
			/*城市*/
			if (!TextUtils.isEmpty(ini.getEmail())) {
				addrText.setText(ini.getEmail());
				addrText.setTextColor(Color.BLACK);
			}
			
			//显示用户头像图片
			if (!TextUtils.isEmpty(ini.getLastLogin()) && !ini.getLastLogin().equals("")) {//图片路径
				
				// A remote path from getLastLogin wins and is loaded asynchronously after
				// AppPaths.resolveUrl turns it into a full URL. Only when it is empty and
				// getRemark is non-empty is the JPEG last written by uploadAvatar decoded from the
				// cache directory.
				ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(ini.getLastLogin()), avatarImage,
						ApplicationContext.getInstance().getDisplayOptions(),
						ApplicationContext.getInstance().getImageCache());
				
				System.out.println("1658 ====="+AppPaths.resolveUrl(ini.getLastLogin()));
			  } else if (!TextUtils.isEmpty(ini.getRemark()) && !ini.getRemark().equals("")) {//图片保存在本地的临时路径
		      // decodeFile returns null when the file is missing or unreadable, which leaves the
		      // view with no bitmap.
		      avatarImage.setImageBitmap(decodeFile(AppPaths.getCacheDirectory()+ "/uploadFileName.jpg"));
			  }

		}
	}

	// 点击保存用户信息
	private void saveUserInfo() {
		// Builds the update from what the labels show now rather than from Ini, so edits returned
		// by the editor activities are sent even before Ini changes.
		Ini ini = ApplicationContext.getInstance().getConfigure();
		// 取得当前昵称、签名、性别
		String nickName = nicknameText.getText().toString().trim();
		String mySignature = signatureText.getText().toString().trim();
		String gender = sexText.getText().toString().trim();
		// 将以上值设置到实体类
		AppUser appUser = new AppUser();
		appUser.setSignature(mySignature);
		appUser.setNickName(nickName);
		// The user name comes from getToken, while the id comes from getPageSize, the same id the
		// avatar upload sends.
		appUser.setUserName(ini.getToken());
		appUser.setGender(gender);
		appUser.setId(ini.getPageSize());//用户ID发送到服务器
		appUser.setCity(ini.getEmail());

		// 第三方账号绑定，如果获取的值不为空则将获取的值放入实体类
		if (weixinUserId != null && weixinNickName != null) {
			appUser.setWeixinNickName(weixinNickName);
			appUser.setWeixinUserId(weixinUserId);
			
		}
		if (qqNickName != null && qqUserId != null) {
			appUser.setQqNickName(qqNickName);
			appUser.setQqUserId(qqUserId);
			
		}

		// toString() on the label text yields a non-null String, so this branch always runs and
		// the area label's current text replaces the city copied from Ini above.
		if (addrText.getText().toString() != null ) {
			appUser.setCity(addrText.getText().toString());
			
		}

		// The response handler receives the same gender, nickname and signature values that were
		// sent.
		RemoteRequest.userInfoUpdate(appUser, new SaveProfileResponse(this,
				gender, nickName, mySignature));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.info_title_back:// 返回
			
			confirmExit();
			break;
		case R.id.info_title_tv_save:// 保存
			// 判断用户是否已经登陆，如果登陆则保存
			if (ApplicationContext.getInstance().getConfigure().isNotify()) {
				saveUserInfo();
			} else {
				MessageUtils.showShortToast("对不起,你还没有登录");
			}
			break;
		case R.id.info_layout_icon://头像
			showAvatarPopup();
			break;
		case R.id.info_layout_nickname://昵称
			// id 1 selects nickname editing in the shared editor. The result returns under request
			// code 33 and is applied only with result code 1, read from the "edi" extra.
			intent = new Intent(this, CityService_EdiNickNameActivity.class);
			intent.putExtra("id", 1);
			if (ini != null && ini.getNickname() != null) {
				intent.putExtra("nickName", ini.getNickname());
			}
			startActivityForResult(intent, 33);
			break;
			
		case R.id.info_layout_sex:// 性别	
			// Result returns under code 55; only result code 1 updates the label, from the "sex"
			// extra.
			intent = new Intent(this, CityService_SelectSexActivity.class);		
			startActivityForResult(intent, 55);
			break;
			
		case R.id.info_layout_addr:// 所在地区
			// Started with request code 22; onActivityResult takes its city branch on a result
			// code of 22 and reads the "cityName" extra.
			intent = new Intent(this, CityService_CenterSelectCityActivity.class);
			startActivityForResult(intent, 22);
			
			break;
		case R.id.info_layout_phone://手机号码
			intent = new Intent(this, CityService_BindPhoneActivity.class);
			// A weixin openid stored in getCompany takes precedence over a QQ openid in
			// getWebsite. The binding screen gets a type, that openid and, when non-null, the
			// matching nickname; with neither id stored the intent carries no extras.
			if (ini != null) {
				if (!TextUtils.isEmpty(ini.getCompany())) {
					intent.putExtra("type", "weixin");//微信登陆
					intent.putExtra("openid", ini.getCompany());//微信ID
					if (ini.getZipCode()!= null ) {
						intent.putExtra("nickname", ini.getZipCode());//微信昵称
					}

				} else if (!TextUtils.isEmpty(ini.getWebsite())) {
					intent.putExtra("type", "qq");//QQ登陆
					intent.putExtra("openid", ini.getWebsite());//QQID
					if (ini.getAddress() != null) {
						intent.putExtra("nickname", ini.getAddress());//QQ昵称
					}
				}
			}

			// Request code 11 makes onActivityResult reload every label from Ini whatever the
			// result code.
			startActivityForResult(intent, 11);// 跳转到绑定手机界面，绑定完成之后直接跳到我的信息界面
			break;
		case R.id.info_layout_weixin:// 微信
			// Both social rows go through authorize; only the platform argument differs.
			authorize(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.info_layout_qq:// QQ			
			authorize(SHARE_MEDIA.QQ);
			break;
		case R.id.info_layout_signature:// 个性签名
			intent = new Intent(this, CityService_EdiNickNameActivity.class);
			// id 2 selects signature editing; the result returns under code 44 and needs result
			// code 1.
			intent.putExtra("id", 2);
			if (ini != null && ini.getSessionId() != null) {
				intent.putExtra("signature", ini.getSessionId());//个性签名
			}
			startActivityForResult(intent, 44);
			break;		
			
		default:
			break;
		}

	}

	// 头像按钮的响应事件
	private void showAvatarPopup() {
		// 视图
		View popupview = LayoutInflater.from(this).inflate(
				R.layout.myinfo_icon_popupwindow_layout, null);
		// 弹出popupWindow
		final PopupWindow popupWindow = new PopupWindow(popupview,
				LayoutParams.FILL_PARENT, 531, true);
		popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
		// 设置弹出窗体的背景
		popupWindow.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);// 底部进入
		// info_endview anchors the popup, and Gravity.BOTTOM places it along the window's bottom
		// edge.
		View parent = this.findViewById(R.id.info_endview);
		// 添加popupwindow至最底部
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		// 拍照
		popupview.findViewById(R.id.icon_pop_tv_takephotos).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 启动摄像头
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// With EXTRA_OUTPUT the camera writes into imageFile, so the code 100
						// branch crops that same file instead of reading the returned intent.
						if (imageFile != null) {
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(imageFile));
						}
						startActivityForResult(intent, 100);// 启动摄像头
						popupWindow.dismiss();
					}
				});

		// 相册
		popupview.findViewById(R.id.icon_pop_tv_photo).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 运用系统框架
						Intent intent = new Intent(
								Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						// Code 101 returns the picked image's URI in data, which goes straight to
						// cropImage.
						startActivityForResult(
								Intent.createChooser(intent, "请选择图片"), 101);// 从相册选择
						popupWindow.dismiss();
					}
				});

		// 取消
		popupview.findViewById(R.id.icon_pop_tv_back).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
	}

	// 恢复或创建拍照保存头像的临时文件
	private void restoreTempFile(Bundle savedInstanceState) {
		// Taking the file from the Bundle keeps the camera target the same when the activity is
		// recreated while the camera is open. Otherwise a new <millis>.jpg is placed in an image
		// folder on external storage.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("tempFile")) {
			// 获取保存的头像图片
			imageFile = (File) savedInstanceState.getSerializable("tempFile");
		} else {
			// 保存路径
			imageFile = new File(ensureDirectory(Environment
					.getExternalStorageDirectory().getPath() + "/image/"),
					System.currentTimeMillis() + ".jpg");
		}
	}

	// 创建目录
	private static String ensureDirectory(String path) {
		// An empty path comes back as empty. Otherwise missing directories are created, and the
		// same path is returned whether or not mkdirs succeeds.
		if (TextUtils.isEmpty(path)) {
			path = "";
		} else {
			// Creating the directory
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return path;
	}

	// 用于保存 tempFile 到Bundle 中
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Paired with restoreTempFile; both sides must use the key "tempFile".
		super.onSaveInstanceState(outState);
		// 保存头像图片
		outState.putSerializable("tempFile", imageFile);
	}

	// 剪裁图片
	public void cropImage(Uri uri) {
		// A null URI does nothing, so nothing reaches the crop screen. Its result comes back under
		// code 102.
		if (uri != null) {
			Intent intent = new Intent();
			intent.setClass(this, ClipImageActivity.class);// 切换界面
			intent.setData(uri);
			startActivityForResult(intent, 102);

		}
	}

	// 获取Uri的实际路径
	public static String getPathFromUri(Context context, Uri uri) {
		// Scheme-less and file URIs use getPath directly, and content URIs read the DATA column of
		// the first row. Any other scheme, a null or empty cursor, or a missing column yields
		// null.
		if (uri == null)
			return null;
		String path = null;
		String scheme = uri.getScheme();
		if (scheme == null)
			path = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			// 获取文件所处路径
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null,
					null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (columnIndex > -1) {
						path = cursor.getString(columnIndex);
					}
				}
				// The path string is read before closing, and the close runs only when the query
				// returned a cursor.
				cursor.close();
			}
		}
		return path;
	}

	// 第三方登陆
	UMShareAPI shareApi;
	/**
	 * Both listeners are built during construction and hold a reference to this activity.
	 */
	private UMAuthListener qqAuthListener = new ShareAuthListener(this);
	UMAuthListener weixinAuthListener = new LoginAuthListener(this);

	private void authorize(SHARE_MEDIA share_media) {
		// Kept in a field because onActivityResult forwards unmatched results to it; until a
		// social row is tapped it stays null and nothing is forwarded. When the chosen app is not
		// installed, nothing happens.
		shareApi = UMShareAPI.get(this);
		if (shareApi.isInstall(this, share_media)) {
			shareApi.doOauthVerify(this, share_media, qqAuthListener);
			
		} 
	}

	/**
	 * Maps the OAuth result into a bind request: "openid" becomes the QQ id and "screen_name" the
	 * nickname, and the stored phone from getRegion is added when non-null. The handler also
	 * receives the raw map.
	 */
	void bindQQ(Map<String, String> result) {
		Ini ini = ApplicationContext.getInstance().getConfigure();

		BindUserRequest request = new BindUserRequest();
		if (ini.getRegion()!= null ) {
			request.setCellphone(ini.getRegion());
		}
		request.setQqID(result.get("openid"));
		request.setNickName(result.get("screen_name"));
		request.setIdType("qq");
		request.setT3dPartyData("{}");
		RemoteRequest.bindQQ(request,
				new BindFirstAccountResponse(this, result));
	}

	/**
	 * Mirrors bindQQ but sets the weixin id, idType "weixin" and BindSecondAccountResponse.
	 */
	void bindWeixin(Map<String, String> result) {
		Ini ini = ApplicationContext.getInstance().getConfigure();

		BindUserRequest request = new BindUserRequest();
		if (ini.getRegion()!= null ) {
			request.setCellphone(ini.getRegion());
		}
		request.setWeixinID(result.get("openid"));
		request.setNickName(result.get("screen_name"));
		request.setIdType("weixin");
		request.setT3dPartyData("{}");
		RemoteRequest.bindWeixin(request, new BindSecondAccountResponse(this,
				result));
	}
	
	/**
	 * 根据OnActivityResult方法传入的requestCode参数来判断
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches are tested in order and the first match wins. The sex check and the UMShareAPI
		// forwarding run only for results that match no earlier branch, so an OAuth result is
		// forwarded only if its codes avoid those branches.
		super.onActivityResult(requestCode, resultCode, data);

		//再次绑定手机号码，返回到个人中心界面时，重新加载用户信息
		if (requestCode == 11) {
			loadUserInfo();

		} else if (requestCode == 100) {// 打开摄像头返回
			if (resultCode == RESULT_OK) {
				cropImage(Uri.fromFile(imageFile));// 剪切

			}
		} else if (requestCode == 101) {// 打开相册返回
			if (resultCode == RESULT_OK) {
				// 剪切
				cropImage(data.getData());
			}
		} else if (requestCode == 102) {// 剪切完成图片回调
			if (resultCode == RESULT_OK) {// 表示剪切成功
				Uri uri = data.getData();
				if (uri != null) {
					// The cropped image is resolved to a path and decoded fully into memory;
					// uploadAvatar then re-encodes it.
					String path = getPathFromUri(getApplicationContext(), uri);
					// 上传图片到服务器
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					// The form fields are imgType, the app uuid and the user id from getPageSize;
					// "upload" below names the file part.
					String requestUrl = "http://" + AppPaths.apiHost
							+ "/o2o/uploadHeadPortrait.action";
					Map<String, String> sMapTextParams = new HashMap<String, String>();

					sMapTextParams.put("imgType", "modified");// 图片类型
					sMapTextParams.put("userUuid", ApplicationContext.getUuid());// 用户uuid
					sMapTextParams.put("userId", ApplicationContext.getInstance().getConfigure().getPageSize()+"");// 用户userId
					// 上传头像
					uploadAvatar(bitmap, "upload", sMapTextParams, requestUrl);

				}
			}
		} else if (resultCode == 22) {//城市选择返回
			// Taken for any request code whenever the result code is 22. Appending "" makes a
			// missing extra display as "null".
			String city = data.getStringExtra("cityName");
			addrText.setText(city + "");
			addrText.setTextColor(Color.BLACK);
		} else if (requestCode == 44 && resultCode == 1) {//个性签名返回
			String myNickName = data.getStringExtra("edi");
			signatureText.setText(myNickName + "");
			signatureText.setTextColor(Color.BLACK);
		} else if (requestCode == 33 && resultCode == 1) {//昵称返回
			String myNickName = data.getStringExtra("edi");
			nicknameText.setText(myNickName + "");
			nicknameText.setTextColor(Color.BLACK);
		} else {
			// Unlike the other editors, the sex result does not change the text colour.
			if (requestCode == 55 && resultCode == 1) {//性别返回
				String mysex = data.getStringExtra("sex");
				sexText.setText(mysex + "");
			}
			// Passes on results not consumed above so that an OAuth flow in progress can finish.
			if (shareApi != null) {
				shareApi.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

	// bitmap转换成byte数组
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		// Encodes at JPEG quality 100, so the upload is recompressed from the decoded bitmap
		// rather than copied from the cropped file.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bytes = baos.toByteArray();
		return bytes;
	}

	// byte[]保存在本地
	public File saveBytesToFile(final byte[] b, String path) {
		// Overwrites the file at path. A write error only prints a stack trace, and the File
		// object is still returned, so the file may be partial or absent.
		BufferedOutputStream stream = null;
		File file = null;
		try {
			file = new File(path);
			FileOutputStream fstream = new FileOutputStream(file);
			stream = new BufferedOutputStream(fstream);
			stream.write(b);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the buffered stream flushes it and also closes the underlying
			// FileOutputStream.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	// 解析文件
	public static Bitmap decodeFile(String path) {
		// Returns null when the file is missing or BitmapFactory cannot decode it, and the stream
		// is closed whenever it was opened.
		Bitmap bitmap = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        
		return bitmap;
	}

	/**
	 * The bitmap is written to uploadFileName.jpg in the cache directory, the same file
	 * loadUserInfo falls back to for display. AvatarUploadListener receives the bitmap, and
	 * SaveErrorListener handles errors.
	 */
	private void uploadAvatar(Bitmap bitmap, String FILE_KEY,
			final Map<String, String> sMapTextParams, String requestUrl) {
		progressDialog.setMessage("加载中");
		progressDialog.show();
		
		uploadRequest = new MultipartRequest(requestUrl,
				new SaveErrorListener(this), new AvatarUploadListener(this,
						bitmap), FILE_KEY, saveBytesToFile(
						bitmapToBytes(bitmap), AppPaths.getCacheDirectory()+ "/uploadFileName.jpg"),
				sMapTextParams);
		
		// The request runs on the shared queue from ApplicationContext, so its result reaches the
		// listeners after this method returns.
		requestQueue.add(uploadRequest);
	}
	  
	  //退出界面
	private void confirmExit() {
		// Compares only nickname, sex and signature. Ini values get "" appended, so a null becomes
		// "null" and never equals an empty label, and the prompt appears. Area, avatar and social
		// changes never trigger it.
		Ini ini = ApplicationContext.getInstance().getConfigure();
		if ((nicknameText.getText().toString().equals(ini.getNickname()+""))
				&& (sexText.getText().toString().equals(ini.getUsername()+""))
				&& (signatureText.getText().toString().equals(ini.getSessionId()+""))
				) {
			finish();
		} else {
			// Built on the first unsaved exit and reused afterwards. The negative button dismisses
			// through this field, which is assigned by the time the button can be tapped.
			if (exitDialog == null) {
				AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.setTitle("温馨提示");
				builder.setMessage("还未保存,是否退出?");
				builder.setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 用户点击否并不退出，关闭dialog
						exitDialog.dismiss();
					}
				});
				builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Finishes without calling saveUserInfo, so the edits shown in the labels
						// are not sent.
						finish();
					}
				});
				exitDialog = builder.create();
			}
			exitDialog.show();
		}
	}

}
