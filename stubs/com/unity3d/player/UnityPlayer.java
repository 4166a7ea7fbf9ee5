// Stand-in for the Unity engine: a message to a game script is logged as one line, so runs and tests see it.
package com.unity3d.player;

import android.util.Log;

public final class UnityPlayer {
    private UnityPlayer() {}

    public static void UnitySendMessage(String object, String method, String argument) {
        Log.i("UnitySendMessage", object + "." + method + ": " + argument);
    }
}
