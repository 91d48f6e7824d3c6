/*
 * Callbacks a pull-to-refresh header receives for each refresh phase and while being dragged.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils;

public interface RefreshHeader {
    void complete();

    public void pull();

    public void refreshing();

    public void onPositionChange(float x, float y, float refreshHeight, boolean isTouch,
                          State state);

    void reset();

}
