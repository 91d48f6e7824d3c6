/*
 * Reports whether a network is connected and whether it is Wi-Fi, using the system
 * ConnectivityManager.
 */
package com.example.txjfc.utils.wangluo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkAndGpsUtil {
    private final Context context;

    public NetWorkAndGpsUtil(Context context) {
        this.context = context;
    }

    /** The kind of the connected network ("wifi" or "mobile"), or null when offline. */
    public String isOpenNetWork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
