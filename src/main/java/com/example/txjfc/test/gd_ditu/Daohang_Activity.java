/*
 * Navigation screen that reads start and end coordinates from ACache, computes a walking or
 * driving route on the map navigation view, and starts navigation when the route succeeds. The
 * switch picks the mode through boo, and each change calls onInitNaviSuccess again so the route is
 * recalculated. mAMapNaviView, mAMapNavi and the route lists are inherited fields. The navigation
 * view receives each lifecycle call of the activity.
 */
package com.example.txjfc.test.gd_ditu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;

/**
 * 导航
 * 在页面中整合了驾车、步行模式的导航
 */
public class Daohang_Activity extends BaseActivity {
    @BindView(R.id.drive_car)
    TextView driveCar;

    @BindView(R.id.switch_or)
    Switch switchOr;
    @BindView(R.id.tv_jc)
    TextView tvJc;
    @BindView(R.id.tv_bx)
    TextView tvBx;


    private String s_jing, s_wei, zs_jing, zs_wei;
    private Double jing, wei, z_jing, z_wei;
    /**
     * False selects the walking route in onInitNaviSuccess and true the driving route; it starts
     * false, so walking is the default until the switch is turned on.
     */
    private boolean boo = false;

    private ACache aCache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daohang_tu);
        ButterKnife.bind(this);
        aCache = ACache.get(getApplicationContext());

        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.setAMapNaviViewListener(this);
        // The navigation view needs the saved state here and then onResume, onPause and onDestroy
        // below, in step with the activity.
        mAMapNaviView.onCreate(savedInstanceState);

        s_jing =aCache.getAsString("daohang_jing");
        s_wei =aCache.getAsString("daohang_wei");
        // parseDouble throws if a cached value is missing (null) or not numeric, so all four
        // coordinate keys must be in the cache before this screen opens.
        jing = Double.parseDouble(s_jing);
        wei = Double.parseDouble(s_wei);
        Log.e("lhw高德","高德使用参数起点sjing="+s_jing+"swei="+s_wei+"||jing="+jing+"wei="+wei);


        zs_jing =aCache.getAsString("daohangzhong_jing");
        zs_wei =aCache.getAsString("daohangzhong_wei");
        z_jing = Double.parseDouble(zs_jing);
        z_wei = Double.parseDouble(zs_wei);

        Log.e("lhw高德","高德使用参数终点sjing="+zs_jing+"swei="+zs_wei+"||jing="+z_jing+"wei="+z_wei);

        tvBx.setVisibility(View.GONE);
        switchOr.setSwitchTextAppearance(this, R.style.s_true);
        switchOr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvJc.setVisibility(View.GONE);
                    tvBx.setVisibility(View.VISIBLE);
                    // Points are built with wei first and jing second, the same order used for the
                    // walking route.
                    mStartLatlng = new NaviLatLng(wei,jing );
                    mEndLatlng = new NaviLatLng(z_wei,z_jing);
                    // calculateDriveRoute reads its start and end points from these inherited
                    // lists.
                    sList.add(mStartLatlng);
                    eList.add(mEndLatlng);
                    boo = true;
                    onInitNaviSuccess();
                } else {
                    tvBx.setVisibility(View.GONE);
                    tvJc.setVisibility(View.VISIBLE);
                    boo = false;
                    onInitNaviSuccess();
                }
            }
        });
    }


    @OnClick({R.id.drive_car})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.drive_car:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    /**
     * 销毁地图及导航资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.onDestroy();
    }



    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        if (!boo) {
            mAMapNavi.calculateWalkRoute(new NaviLatLng(wei, jing),
                    new NaviLatLng(z_wei, z_jing));

        } else {
            // If strategyConvert throws, strategy stays 0 and the drive route is still requested.
            int strategy = 0;
            try {
                strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
        }
    }

    /**
     * 算路成功回调
     *
     * @param routeIds 路线id数组
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        super.onCalculateRouteSuccess(routeIds);
        // Starts navigation as soon as any route calculation succeeds, whichever mode requested
        // it.
        mAMapNavi.startNavi(1);
    }
}
