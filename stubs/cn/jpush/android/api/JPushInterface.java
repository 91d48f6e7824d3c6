// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api.JPushInterface): no push service; the device is never registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The push registration id; empty, as no push service registers this device. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
