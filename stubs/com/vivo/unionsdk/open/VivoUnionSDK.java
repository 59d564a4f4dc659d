// Stand-in for the vivo game SDK: writes what initSdk was given to the log.
package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        Log.d("VivoUnionSDK", "initSdk " + appId + " debug " + debug + " passPrivacy " + configInfo.passPrivacy);
    }
}
