// Stand-in for the GameAnalytics SDK: records each design event by writing it to the log.
package com.gameanalytics.sdk;

import android.util.Log;

public class GameAnalytics {
    public static void addDesignEvent(String eventId) {
        // The real SDK sends the event on to its servers.
        Log.d("GameAnalytics", "addDesignEvent " + eventId);
    }
}
