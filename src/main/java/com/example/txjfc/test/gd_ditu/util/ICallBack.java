/*
 * Callback receiving one int status through onCompleted, registered via TTS.setCallback.
 */
package com.example.txjfc.test.gd_ditu.util;

public interface ICallBack {
    void onCompleted(int initTtsStatus);
}
