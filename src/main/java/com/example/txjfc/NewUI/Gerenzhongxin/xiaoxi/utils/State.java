/*
 * Four phases of a refresh header, as passed to RefreshHeader.onPositionChange.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils;

public enum State {
    RESET, PULL, LOADING, COMPLETE;
}
