package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

/**
 * Reply of FlagshipGoods.getList with is_rec=1 (recommended goods of the flagship mall home).
 */
public class NewOutResuitGoodsJB extends OutResuitGoodsJB {
}
