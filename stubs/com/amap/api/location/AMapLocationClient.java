// Stand-in for AMap Location's AMapLocationClient (com.amap.api.location.AMapLocationClient): a device position source set by system properties.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * startLocation() delivers one fix to the listener, later on the main thread. The position is
 * read then from the system properties txjfc.location.lat / txjfc.location.lng (default
 * 36.6512 / 117.1201, central Jinan), the city from txjfc.location.city (default 济南市), the
 * district from txjfc.location.district (default 历下区), the place name from txjfc.location.aoi
 * (default 泉城广场) and the full address from txjfc.location.address; the other address parts are
 * those of the default spot. No fix arrives after onDestroy().
 */
public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean destroyed;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final boolean withAddress = option.isNeedAddress();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onLocationChanged(currentFix(withAddress));
                }
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
        listener = null;
    }

    private static AMapLocation currentFix(boolean withAddress) {
        double lat = Double.parseDouble(System.getProperty("txjfc.location.lat", "36.6512"));
        double lng = Double.parseDouble(System.getProperty("txjfc.location.lng", "117.1201"));
        if (!withAddress) {
            return new AMapLocation(lat, lng, "", "", "", "", "", "", "", "", "", "");
        }
        String province = "山东省";
        String city = System.getProperty("txjfc.location.city", "济南市");
        String district = System.getProperty("txjfc.location.district", "历下区");
        String street = "泉城路";
        String streetNum = "1号";
        String aoiName = System.getProperty("txjfc.location.aoi", "泉城广场");
        String address = System.getProperty("txjfc.location.address",
                province + city + district + street + streetNum + aoiName);
        return new AMapLocation(lat, lng, address, "中国", province, city, district, street, streetNum,
                "0531", "370102", aoiName);
    }
}
