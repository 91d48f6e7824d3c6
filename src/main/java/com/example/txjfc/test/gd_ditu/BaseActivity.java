package com.example.txjfc.test.gd_ditu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.example.txjfc.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route navigation screen: gets the navigation engine (mAMapNavi) with this activity
 * as its listener, and holds the navigation view and the points of a route. A subclass sets
 * mAMapNaviView and asks for a route in onInitNaviSuccess, and starts navigating in
 * onCalculateRouteSuccess.
 */
public abstract class BaseActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {
    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;
    protected NaviLatLng mStartLatlng, mEndLatlng;
    //驾车路线的起点、终点、途经点
    protected List<NaviLatLng> sList = new ArrayList<>();
    protected List<NaviLatLng> eList = new ArrayList<>();
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNavi.removeAMapNaviListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Log.e("BaseActivity", "算路失败：" + errorCode);
        ToastUtil.show(getApplicationContext(), "路线规划失败");
    }
}
