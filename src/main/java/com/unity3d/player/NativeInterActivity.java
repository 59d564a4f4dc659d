/*
 * Activity that shows a native interstitial ad view that AdManager has already loaded. If no view
 * is ready, it finishes at once and asks for a new ad after 5 seconds. Otherwise it places the
 * view in a centred FrameLayout with a close box on top, and a click on that box finishes the
 * activity and reloads through AdManager's service. A new intent sent to this instance also
 * schedules a reload and closes it, and back presses are ignored.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ads.AdManager;

public class NativeInterActivity extends Activity {
    /**
     * Self reference used inside the anonymous classes, where this means the inner object.
     */
    NativeInterActivity activity = null;
    Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        handler = new Handler();
        if(AdManager.getInstance(activity).vivoNativeInterExpressView==null){
            Logger.d(this, "NativeInter is null go back");
            // The delayed reload is posted to the main looper and still runs after finish, since
            // onDestroy removes no callbacks.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance(activity).initNativeInterAd();
                }
            },5000);
            finish();
            // Returning here skips the ad display and the canShowSplash reset below.
            return;
        }
        showNativeInterAd();
        // Reset through the static application instance only after the ad has been placed.
        MyApplication.myApplication.canShowSplash = 0;
    }

    FrameLayout nativeInterFrameLayout = null;


    /**
     * Stores the new intent, schedules a reload in 5000 ms and closes this instance without
     * showing the ad again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance(activity).initNativeInterAd();
            }
        },5000);
        finish();
    }

    public void showNativeInterAd(){
        if(AdManager.getInstance(activity).vivoNativeInterExpressView==null){
            return;
        }
        try {
            // An earlier container is detached from its parent and dropped, so each call installs
            // a fresh one as the content view.
            if (this.nativeInterFrameLayout != null) {
                ViewGroup parent = (ViewGroup) this.nativeInterFrameLayout.getParent();
                if (parent != null) {
                    parent.removeView(this.nativeInterFrameLayout);
                }
                this.nativeInterFrameLayout = null;
            }
            nativeInterFrameLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER;
            this.activity.setContentView(this.nativeInterFrameLayout, flp);
            this.nativeInterFrameLayout.removeAllViews();
            // The ad view is shared through AdManager; an exception from adding it is caught and
            // printed below.
            this.nativeInterFrameLayout.addView(AdManager.getInstance(activity).vivoNativeInterExpressView);
            bindDislike(nativeInterFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.d(this, "close ad go back");
                    activity.finish();
                    // This reload runs on AdManager's service with no delay, unlike the 5000 ms
                    // handler reloads elsewhere.
                    AdManager.getInstance(null).service.submit(new Runnable() {
                        @Override
                        public void run() {
                            AdManager.getInstance(null).initNativeInterAd();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds a 20 by 20 dp box at the top right, with a 5 dp top margin and a 10 dp right margin,
     * holding a white 13 sp "X" that runs the listener when clicked.
     */
    public void bindDislike(FrameLayout frameLayout, View.OnClickListener listener){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utils.dip2px(activity,20), Utils.dip2px(activity,20));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.topMargin = Utils.dip2px(activity,5);
        params.rightMargin = Utils.dip2px(activity,10);
        TextView view = new TextView(activity);
        view.setText("X");
        view.setTextSize(13);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(listener);

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        FrameLayout lastFrame = new FrameLayout(activity);
        lastFrame.addView(view, flp);
        lastFrame.setBackgroundResource(R.drawable.native_close_rounded_corners_shape);
        frameLayout.addView(lastFrame, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(this, "execute");
    }
    @Override
    public void onBackPressed() {
        // 取消返回键的系统处理
    }
}
