/*
 * Runs a draggable overlay Button that shows BleConstans.name over other apps. onCreate builds the
 * window parameters and starts a Timer. Every 333 ms after a one-second delay, its task posts to a
 * main-thread Handler, which copies the current name into the button and passes it to
 * NotifyUtil.sendNotify. onStartCommand attaches the button when overlay drawing is allowed. The
 * touch listener shares the x/y, start and click-count fields: dragging moves the window, two taps
 * within 500 ms hide the button, and a lone tap opens HomeActivity. onDestroy detaches the view
 * and cancels the timer.
 */
package com.selviro.wyboem.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.selviro.wyboem.R;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.ui.home.HomeActivity;

import java.util.Timer;
import java.util.TimerTask;

public class FloatingButtonService extends Service {

    private WindowManager windowManager;
    private Button button;
    private WindowManager.LayoutParams layoutParams;
    public static boolean isStarted;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Android O and later reject TYPE_PHONE for app overlays and require
        // TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable, so key input stays with the app below; not touch modal, so touches
        // outside the 350x150 px button reach other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = 350;
        layoutParams.height = 150;
        layoutParams.x = 300;
        layoutParams.y = 300;
        button = new Button(getApplicationContext());
        button.setAllCaps(false);
        // The Timer runs on its own thread, so the view update is handed to the main looper, where
        // views may be touched.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                button.setText(BleConstans.name);
                NotifyUtil.sendNotify(FloatingButtonService.this, FloatingButtonService.this, BleConstans.name);
                Log.e("12312", "设置值" + BleConstans.name);
            }
        };
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        };
        // First tick after 1000 ms, then every 333 ms, about three refreshes a second.
        timer.schedule(task, 1000, 333);
        NotifyUtil.sendNotify(this, this, BleConstans.name);

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFloatingWindow() {
        // Before API 23 there is no runtime overlay check; from 23 on, without the permission the
        // button is not attached and nothing shows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            button.setTextSize(18);
            button.setTextColor(getResources().getColor(R.color.white));
            button.setBackgroundResource(R.color.gray);
            // onStartCommand can run again for the same service, and adding a view that is already
            // attached throws IllegalStateException, so the view is removed and added again.
            try {
                windowManager.addView(button, layoutParams);
            } catch (IllegalStateException e) {
                windowManager.removeView(button);
                windowManager.addView(button, layoutParams);
            }
            button.setOnTouchListener(new FloatingOnTouchListener());
            button.setOnClickListener(v -> {
            });
        }
    }


    private int x;
    private int y;
    private int startX, startY;
    private long firstClick, secondClick;//两次点击的时间
    private final int totalTime = 500;//两次点击间最大间隔时间
    private int count;//记录点击次数

    private class FloatingOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    startX = (int) event.getRawX();
                    y = (int) event.getRawY();
                    startY = (int) event.getRawY();

                    // Example: downs at 0 ms and 300 ms are 300 < 500 apart, so the button hides
                    // and the count resets to 0; had the second down come at 700 ms, it would
                    // become the new first click with count 1.
                    count++;
                    if (1 == count) {
                        firstClick = System.currentTimeMillis();
                    } else if (2 == count) {
                        secondClick = System.currentTimeMillis();
                        if (secondClick - firstClick < totalTime) {
                            button.setVisibility(View.GONE);
                            count = 0;
                            firstClick = 0;
                        } else {
                            firstClick = secondClick;
                            count = 1;
                        }
                        secondClick = 0;
                    }
                    break;
                // Moves by the change since the last event, not since ACTION_DOWN: going from raw
                // x 100 to 112 shifts layoutParams.x by 12.
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:

                    int xx = (int) event.getRawX();
                    int yy = (int) event.getRawY();

                    int cax = Math.abs(xx - startX);
                    int cay = Math.abs(yy - startY);

                    // Under 10 px of travel counts as a tap. After 500 ms HomeActivity opens only
                    // if count is still 1, so a second tap inside that window, which resets count
                    // to 0, cancels it.
                    if (cax < 10 && cay < 10) {
                        button.postDelayed(() -> {
                            if (count == 1)
                                showApp();
                        }, totalTime);
                    }
                // ACTION_UP has no break and falls into default, which only breaks.
                default:
                    break;
            }
            // Returning false leaves the Button's own touch handling in place.
            return false;
        }
    }


    public void showApp() {
        // Sending a PendingIntent starts HomeActivity from the service's non-activity context.
        PendingIntent p = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), 0);
        try {
            p.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        Log.e("1231", "12312312");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != button) {
            button.setVisibility(View.GONE);
            // The button is attached only if the overlay check passed, so removal is limited to an
            // attached view.
            if (button.getParent() != null) windowManager.removeView(button);
        }
        if (null != timer)
            timer.cancel();
    }

    Handler mHandler;
    Timer timer;
}
