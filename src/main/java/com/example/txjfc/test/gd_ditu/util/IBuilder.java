/*
 * Generic interface whose single build method returns an object of type T.
 */
package com.example.txjfc.test.gd_ditu.util;

/***
 * 建造者
 */
public interface IBuilder<T> {
    T build();
}
