// Stand-in for AMap Navi's AMapNavi (com.amap.api.navi.AMapNavi): a navigation engine without map data or guidance;
// a route is the straight line through the points it is given.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A listener added is told onInitNaviSuccess. A route request keeps the route under a new id and
 * reports that id with onCalculateRouteSuccess; a request without a start or an end point is answered
 * with onCalculateRouteFailure(ERROR_NO_ROUTE). startNavi follows the last route computed. Events
 * arrive later on the main thread.
 */
public class AMapNavi {
    /** The code reported when no route is found. */
    public static final int ERROR_NO_ROUTE = 3;
    private static AMapNavi instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    /** The routes computed, by id: their points from start to end. */
    private final Map<Integer, List<NaviLatLng>> routes = new HashMap<>();
    private int lastRouteId;
    /** The id of the route being followed, 0 while not navigating. */
    private int naviRouteId;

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
        List<NaviLatLng> points = new ArrayList<>();
        if (from != null && to != null) {
            points.add(from);
            points.add(to);
        }
        return keepRoute(points);
    }

    /** The route runs from the first start point through the way points to the first end point. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        List<NaviLatLng> points = new ArrayList<>();
        if (from != null && !from.isEmpty() && to != null && !to.isEmpty()) {
            points.add(from.get(0));
            if (wayPoints != null) {
                points.addAll(wayPoints);
            }
            points.add(to.get(0));
        }
        return keepRoute(points);
    }

    /** Starts following the last route computed; without one, navigation does not start. */
    public boolean startNavi(int naviType) {
        if (!routes.containsKey(lastRouteId)) {
            return false;
        }
        naviRouteId = lastRouteId;
        return true;
    }

    private boolean keepRoute(List<NaviLatLng> points) {
        final boolean found = points.size() >= 2;
        final int routeId = found ? ++lastRouteId : 0;
        if (found) {
            routes.put(routeId, points);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    if (found) {
                        listener.onCalculateRouteSuccess(new int[]{routeId});
                    } else {
                        listener.onCalculateRouteFailure(ERROR_NO_ROUTE);
                    }
                }
            }
        });
        return true;
    }
}
