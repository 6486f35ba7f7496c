/*
 * A footer row that inflates view_list_no_connect into itself and shows one of four states chosen
 * by setStatus. State 0 hides the whole footer, 1 shows only the text, 2 adds the progress bar,
 * and 3 shows the text with the button in place of the progress bar. It starts in state 1. A
 * listener passed to setOnClickListener gets clicks on the footer itself and, through a forwarding
 * listener, clicks on the button.
 */
package com.welbevia.dontworry.views.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.welbevia.cityservice.R;

public class FooterView extends LinearLayout {

	private TextView textView;
	private ProgressBar progressBar;
	private Button button;
	private int status;
	private Context context;
	/**
	 * The button's forwarding listener reads this at click time, so a listener set later still
	 * gets button clicks; while it is null, button clicks do nothing.
	 */
	OnClickListener onClickListener;
	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.view_list_no_connect, this, true);
		progressBar = (ProgressBar) findViewById(R.id.footer_loading);
		textView = (TextView) findViewById(R.id.footview_text);
		button = (Button) findViewById(R.id.footview_button);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onClickListener != null){
					onClickListener.onClick(v);
				}
			}
		});
		setStatus(1);// 有更多数据
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		onClickListener  = l;
		super.setOnClickListener(onClickListener);
	}

	public void setStatus(int status) {
		this.status = status;
		// A value other than 0 to 3 is still stored and returned by getStatus, but it leaves every
		// view as it was.
		switch (status) {
		case 2:// 正在获取数据
			progressBar.setVisibility(View.VISIBLE);
			button.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			textView.setText("正在加载...");
			setVisibility(View.VISIBLE);
			break;
		case 0:// 隐藏底部视图
			setVisibility(View.GONE);
			break;
		case 3:// 数据加载出错
			progressBar.setVisibility(View.GONE);
			button.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText("网络连接有问题");
			setVisibility(View.VISIBLE);
			break;
		case 1:// 有更多数据
			progressBar.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			textView.setText("点击加载更多");
			setVisibility(View.VISIBLE);
			break;
		}
	}
	
	public int getStatus() {
		return status;
	}
}
