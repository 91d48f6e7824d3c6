/*
 * Interface for a text-speaking engine covering setup, playback control, teardown and an
 * ICallBack.
 */
package com.example.txjfc.test.gd_ditu.util;

public interface TTS {
    void init();

    void playText(String text);

    void stopSpeak();

    boolean isPlaying();

    void destroy();

    void setCallback(ICallBack ttsCallBack);
}
