// Stand-in for the vivo ad SDK's entry point: remembers that it was initialised, which ad loads need.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private boolean initialised = false;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        // init always calls suceess here, whatever the media id, while the real SDK can answer
        // with failed.
        Log.d("VivoAdManager", "init mediaId " + config.getMediaId() + " debug " + config.isDebug());
        initialised = true;
        callback.suceess();
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void repairNavigationBar(boolean repair) {
        Log.d("VivoAdManager", "repairNavigationBar " + repair);
    }
}
