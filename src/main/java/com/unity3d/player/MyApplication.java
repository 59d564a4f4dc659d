/*
 * Application subclass that loads secondary dex files, publishes itself as a static instance, and
 * starts the union SDK with a privacy-consent flag read from shared preferences. The ad SDK is
 * started only when that stored flag equals 1, through initVivo, which can also be called on its
 * own. Activities register through addActivity so that exit can finish each of them before ending
 * the process, and other classes reach the shared fields through the static instance.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so it is null for any code that runs before that.
     */
    public static MyApplication myApplication = null;
    public int notchHeight = 0;
    public int canShowSplash = 0;
    Handler handler = null;
    /**
     * Only appended to by addActivity, and read only by exit, which walks it in insertion order.
     */
    private List<Activity> mList = new LinkedList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Logger.d(this, "attachBaseContext");
        // Makes classes in secondary dex files loadable before onCreate runs.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            myApplication = this;
            // Created in onCreate, which runs on the main thread, so it posts to the main looper.
            handler = new Handler();
            Utils.getApplicationName(this);
            // Consent is stored as an int under the "game_info" file and the "isShowPrivate" key,
            // and only the value 1 counts as passed.
            int isShowPrivate = SharedPreferencesUtils.getInt(this, "game_info", "isShowPrivate");
            boolean isPassPrivacy = isShowPrivate == 1;
            Logger.d(this, "isPassPrivacy " + isPassPrivacy);
            VivoConfigInfo configInfo = new VivoConfigInfo(); //申明SDK参数配置
            //设置隐私政策结果
            configInfo.setPassPrivacy(isPassPrivacy);
            //初始化参数SDK
            VivoUnionSDK.initSdk(this,"YOUR_VIVO_APP_ID",false, configInfo);
            // Without recorded consent the ad SDK is not started here; initVivo stays public so it
            // can be called separately.
            if(isPassPrivacy){
                initVivo(new VInitCallback() {
                    @Override
                    public void suceess() {
                        Logger.d(this, "init suceess");
                    }

                    @Override
                    public void failed(VivoAdError vivoAdError) {
                        Logger.d(this, "init failed: "+vivoAdError.toString());
                    }
                });

            }
        }catch (Exception e){
            // Any exception in setup is logged and swallowed, so the app keeps running and
            // myApplication may already be set even though SDK setup failed.
            Logger.d(this, "e "+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Builds the ad config with a controller that refuses phone state, IMEI, location, Wi-Fi state
     * and IMSI, and allows personalised recommendation, external writes and the app list. It
     * passes myApplication, so it needs onCreate to have run first, and it reports the result to
     * the given callback.
     */
    public void initVivo(VInitCallback callback) {

        VAdConfig vAdConfig = new VAdConfig.Builder().setMediaId("YOUR_VIVO_MEDIA_ID")
                //是否为测试账号
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }
                })
                .build();
        VivoAdManager.getInstance().init(myApplication, vAdConfig, callback);
        VivoAdManager.getInstance().repairNavigationBar(false);
    }
    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    public void exit() {
        try {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block ends the process with status 0 even when finishing an activity
            // throws.
            System.exit(0);
        }
    }
}
