/*
 * Reports the network as both available and connected whenever NetworkUtils.getConnectionType
 * returns anything but 0, so the two checks always agree.
 */
package com.mirivik.facecam;

import android.content.Context;

public class ConnectivityChecker extends RequirementBase {

    @Override
    public boolean isAvailable(Context context) {
        return hasNetwork(context);
    }

    @Override
    public boolean isConnected(Context context) {
        return hasNetwork(context);
    }

    private boolean hasNetwork(Context context) {
        return NetworkUtils.getConnectionType(context) != 0;
    }
}
