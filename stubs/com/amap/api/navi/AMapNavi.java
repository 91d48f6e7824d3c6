// Stand-in for AMap Navi's AMapNavi (com.amap.api.navi.AMapNavi): a navigation engine without map data; it finds no route.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A listener added is told onInitNaviSuccess; every route request is answered with
 * onCalculateRouteFailure(ERROR_NO_ROUTE). Events arrive later on the main thread.
 */
public class AMapNavi {
    /** The code reported when no route is found. */
    public static final int ERROR_NO_ROUTE = 3;
    private static AMapNavi instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Only one strategy exists, so every choice gives 0. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return 0;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        reportNoRoute();
        return true;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        reportNoRoute();
        return true;
    }

    /** There is never a route to follow, so navigation does not start. */
    public boolean startNavi(int naviType) {
        return false;
    }

    /** Drops every listener; later events go nowhere. */
    public void destroy() {
        listeners.clear();
    }

    private void reportNoRoute() {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteFailure(ERROR_NO_ROUTE);
                }
            }
        });
    }
}
