/*
 * Countdown wrapper around a TimeButton inflated from register_daojishi. A click asks the
 * CountdownCallback whether to start; if it may, the wrapper disables the button and schedules a
 * CountdownTask on a Timer every second. stopCountdown cancels the timer and restores the button's
 * label and clickability. Detaching from the window calls stopCountdown and clears the
 * CountdownHandler's pending messages. allTime starts at 60 and can be changed with setAllTime.
 */
package com.galdara.main.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Timer;

import org.welbevia.cityservice.R;

public class DaoJiShi extends FrameLayout {


    /**
     * Package-private; CountdownTask and CountdownHandler are both given this view.
     */
    TimeButton timeButton ;
    CountdownCallback callback;
    int allTime=60;
    Handler handler;
    Timer timer;

    public DaoJiShi(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.register_daojishi, this);
        // initViews must run before bindClickListener, which dereferences timeButton.
        initViews();
        initHandler();
        bindClickListener();
    }

    public DaoJiShi(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.register_daojishi, this);

        initViews();
        initHandler();
        bindClickListener();
    }
    public void initViews(){
        timeButton=(TimeButton)findViewById(R.id.daojishi_btn);

    }

    public void bindClickListener(){

        timeButton.setMyOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a click never starts a countdown.
                if (callback!=null){
                    System.out.println("11111111");
                    boolean mayStart=callback.canStart();
                    if(mayStart){
                        // Disabled before scheduling so a second tap cannot start another timer
                        // while this one runs.
                        timeButton.setClickable(false);
                        timer = new Timer();
                        CountdownTask task = new CountdownTask(DaoJiShi.this);
                        // First run after 1 ms, then every 1000 ms, on the Timer's own background
                        // thread rather than the UI thread.
                        timer.schedule(task,1, 1000);
                    }
                }else{
                    System.out.println("11111111");

                }
            }
        });

    }
    @SuppressLint("HandlerLeak")
    public void initHandler(){
        handler = new CountdownHandler(this);
    }

    /**
     * Must be set before the first click, otherwise clicks do nothing.
     */
    public void setDaojishicallback(CountdownCallback callback){
        this.callback = callback ;
    }
    public void setAllTime(int time){
        allTime=time;
    }

    /** Stops the timer and gives the button back its label and its click. */
    void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be reused, so it is dropped and the next start creates a
            // new one.
            timer = null;
        }
        timeButton.setText("获取验证码");
        timeButton.setClickable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
        // Passing null removes every pending callback and message, so none is delivered after
        // detach.
        handler.removeCallbacksAndMessages(null);
    }
}
