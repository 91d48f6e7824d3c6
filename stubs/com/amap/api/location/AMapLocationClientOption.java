// Stand-in for AMap Location's AMapLocationClientOption (com.amap.api.location.AMapLocationClientOption): how a location client locates.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean needAddress = true;

    /** Whether fixes carry the address (country ... floor); without it those fields are empty. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    /** Accepted; no request is made that could time out. */
    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    /** Accepted; fixes are never cached. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    /** Accepted; every mode gives the configured position. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** Accepted; the client gives one fix per startLocation() either way. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    /** Accepted; the one fix is always the latest. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }
}
