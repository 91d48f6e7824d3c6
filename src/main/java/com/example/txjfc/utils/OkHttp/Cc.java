package com.example.txjfc.utils.OkHttp;

/**
 * Bean callback of {@link OkHttp}: receives the whole reply parsed into the requested class.
 */
public interface Cc<T> {
    void CallBack(T bean);
}
