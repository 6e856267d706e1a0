/*
 * Reports connectivity as one int.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * 0 when no network is connected, else the ConnectivityManager type of the active network plus
     * one.
     */
    public static int getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Example: connected Wi-Fi (type 1) gives 2 and mobile (type 0) gives 1, which leaves 0
        // free to mean no connection.
        return info != null && info.isConnected() ? info.getType() + 1 : 0;
    }
}
