// Stand-in for AMap Navi's AMapNaviViewListener (com.amap.api.navi.AMapNaviViewListener): events of the navigation view (the stand-in view raises none).
package com.amap.api.navi;

public interface AMapNaviViewListener {
}
