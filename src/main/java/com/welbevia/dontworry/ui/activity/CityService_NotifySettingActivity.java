/*
 * Lets the user turn push notifications, sound and vibration on or off. The three choices are
 * stored as booleans "isNotify", "isVoice" and "isVibrate" in the private "notifySetting"
 * preferences, and each defaults to true. Each switch ImageView keeps its current state as a
 * Boolean tag: initViews sets it from the preferences, and onClick reads and flips it, swaps the
 * drawable and commits the new value. The master switch also stops or resumes JPush through two
 * helpers. Each helper checks isPushStopped first and only calls JPush when the state needs to
 * change.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.welbevia.dontworry.ApplicationContext;

import org.welbevia.cityservice.R;

public class CityService_NotifySettingActivity extends Activity implements View.OnClickListener{

	ImageView backButton;
	private ImageView notifyButton;
	private ImageView voiceButton;
	private ImageView vibrateButton;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_notify_setting);
		initViews();
	}
	private void initViews(){
		settings=getSharedPreferences("notifySetting", MODE_PRIVATE);
		//初始化消息状态
		boolean isNotify=settings.getBoolean("isNotify", true);
		boolean isVoice=settings.getBoolean("isVoice", true);
		boolean isVibrate=settings.getBoolean("isVibrate", true);
		
		
		
		backButton=(ImageView) findViewById(R.id.notify_img_back);
		backButton.setOnClickListener(this);
		notifyButton=(ImageView) findViewById(R.id.notify_img_notify);
		voiceButton=(ImageView) findViewById(R.id.notify_img_voice);
		vibrateButton=(ImageView) findViewById(R.id.notify_img_vibrate);
		
		notifyButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		vibrateButton.setOnClickListener(this);
		
		// When the master switch is off, sound and vibration are shown and tagged off, whatever
		// values are stored for them.
		if(isNotify){
			notifyButton.setImageResource(R.drawable.switch_anniu);
			// Every switch needs a Boolean tag here, because onClick unboxes getTag() and a
			// missing tag would throw a NullPointerException.
			notifyButton.setTag(isNotify);	
			if(isVoice){
				voiceButton.setImageResource(R.drawable.switch_anniu);
			}else{
				voiceButton.setImageResource(R.drawable.switch_anniu_off);
			}
			if(isVibrate){
				vibrateButton.setImageResource(R.drawable.switch_anniu);
			}else{
				vibrateButton.setImageResource(R.drawable.switch_anniu_off);
			}
			voiceButton.setTag(isVoice);
			vibrateButton.setTag(isVibrate);
		}else{
			notifyButton.setTag(false);	
			voiceButton.setTag(false);			
			vibrateButton.setTag(false);
			
			notifyButton.setImageResource(R.drawable.switch_anniu_off);
			voiceButton.setImageResource(R.drawable.switch_anniu_off);
			vibrateButton.setImageResource(R.drawable.switch_anniu_off);
		}
		
	
	}
	//推送关闭
    private void stopPushIfRunning(){
		// The application-wide context is passed to JPush rather than this activity.
		if(!JPushInterface.isPushStopped(ApplicationContext.getInstance()))
			JPushInterface.stopPush(ApplicationContext.getInstance());
	}
	
	//推送开启
    private void resumePushIfStopped(){
		if(JPushInterface.isPushStopped(ApplicationContext.getInstance()))
			JPushInterface.resumePush(ApplicationContext.getInstance());
	}
	 @Override
	public void onClick(View v) {
		switch (v.getId()){
		case  R.id.notify_img_back:
			finish();
			break;		
		//消息通知总开关
		case R.id.notify_img_notify:
			// A new editor is taken on each click and committed at the end of the same case.
			editor=settings.edit();
			if((Boolean) v.getTag()){
				//停止推送
				stopPushIfRunning();
				v.setTag(false);	
				voiceButton.setTag(false);			
				vibrateButton.setTag(false);
				
				voiceButton.setImageResource(R.drawable.switch_anniu_off);
				vibrateButton.setImageResource(R.drawable.switch_anniu_off);
				notifyButton.setImageResource(R.drawable.switch_anniu_off);
				
				editor.putBoolean("isNotify", false);
				editor.putBoolean("isVoice", false);
				editor.putBoolean("isVibrate", false);
			}else{
				//开启推送
				resumePushIfStopped();
				// Turning the master switch back on only stores isNotify. Sound and vibration stay
				// off, in their tags and in the preferences, until toggled one by one.
				v.setTag(true);
				notifyButton.setImageResource(R.drawable.switch_anniu);
				editor.putBoolean("isNotify", true);
			}
			// commit writes the change to storage before the method returns.
			editor.commit();
			break;
			//消息通知声音开关
		case R.id.notify_img_voice:
			editor=settings.edit();
			// The sound and vibration switches flip whether or not the master switch is on.
			if((Boolean) v.getTag()){
				v.setTag(false);	
				voiceButton.setImageResource(R.drawable.switch_anniu_off);
				editor.putBoolean("isVoice", false);
			}else{
				v.setTag(true);
				voiceButton.setImageResource(R.drawable.switch_anniu);
				editor.putBoolean("isVoice", true);
			}
			editor.commit();
			break;
			//消息通知振动
		case R.id.notify_img_vibrate:
			editor=settings.edit();
			if((Boolean) v.getTag()){
				v.setTag(false);	
				vibrateButton.setImageResource(R.drawable.switch_anniu_off);
				editor.putBoolean("isVibrate", false);
			}else{
				v.setTag(true);
				vibrateButton.setImageResource(R.drawable.switch_anniu);
				editor.putBoolean("isVibrate", true);
			}
			editor.commit();
			break;
		}
	}
}
