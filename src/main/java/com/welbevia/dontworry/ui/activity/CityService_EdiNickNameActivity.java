/*
 * Edits one line of profile text and returns it to the calling screen. The intent's "id" selects
 * nickname mode (1, the default) or signature mode (2), and the field is prefilled from the
 * "nickName" or "signature" extra. Save returns the text under "edi" with result code 1; back
 * closes without setting a result.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;

import org.welbevia.cityservice.R;

//个人信息编辑
public class CityService_EdiNickNameActivity extends Activity implements
		View.OnClickListener {
	ImageView backImage;// 返回
	TextView saveText;// 保存
	EditText editText;

	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_info_edi_nickname);
		initViews();
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}

		backImage = (ImageView) findViewById(R.id.edi_nickname_title_back);
		saveText = (TextView) findViewById(R.id.edi_nickname_title_tv_save);
		editText = (EditText) findViewById(R.id.edi_nickname_edi);
		backImage.setOnClickListener(this);
		saveText.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.edi_nickname_title_tv);

		// A missing id defaults to 1, which is nickname mode.
		int id = getIntent().getIntExtra("id", 1);
		// 1为昵称//2为签名
		String temp = getIntent().getStringExtra("nickName");
		if (temp != null && !temp.equals("")) {
			editText.setText(temp);
		}

		// Signature mode changes the hint and the title and adds a 30-character limit. If the
		// signature extra is empty, the nickname text set above stays in the field.
		if (id == 2) {
			temp = getIntent().getStringExtra("signature");
			editText.setHint("请输入签名,不得超过30个字符");
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					30) });
			if (temp != null && !temp.equals("")) {
				editText.setText(temp);
			}
			titleText.setText("个性签名");

		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.edi_nickname_title_back:
			finish();
			break;
		case R.id.edi_nickname_title_tv_save:
			// Only empty text is rejected. Text made only of spaces passes, because nothing is
			// trimmed.
			if (editText.getText().toString().length() < 1) {
				MessageUtils.showShortToast("不能为空");
			} else {
				Intent intent = new Intent();
				intent.putExtra("edi", editText.getText().toString());
				// The result code is 1, not RESULT_OK, so the caller has to check for 1.
				setResult(1, intent);
				finish();
			}
			break;

		}
	}

}
