package com.example.txjfc.utils.OkHttp;

/**
 * Raw callback of {@link OkHttp}: receives the reply body as it came (used as CcObject&lt;String&gt;).
 */
public interface CcObject<T> {
    T CallBackObject(T rawBody);
}
