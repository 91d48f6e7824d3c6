package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

/**
 * One logistics step; only named as the element type of an unused list.
 */
public class Trace {
}
