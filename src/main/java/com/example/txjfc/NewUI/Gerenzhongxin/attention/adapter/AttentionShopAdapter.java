package com.example.txjfc.NewUI.Gerenzhongxin.attention.adapter;

/**
 * Type of an unused field in AttentionShopActivity. The followed-shops list is filled by the
 * activity's own inner MesAdapter, so nothing is built through this class.
 */
public class AttentionShopAdapter {
}
