// Stand-in for Unity's UnityPlayer: the engine delivers the message to the game; this one writes it to the log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d("UnityPlayer", gameObject + "." + methodName + " " + message);
    }
}
