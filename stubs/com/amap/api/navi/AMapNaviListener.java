// Stand-in for AMap Navi's AMapNaviListener (com.amap.api.navi.AMapNaviListener): events of the navigation engine.
package com.amap.api.navi;

public interface AMapNaviListener {
    /** The engine is ready for route requests. */
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    /** No route was found; errorCode tells why. */
    void onCalculateRouteFailure(int errorCode);
}
