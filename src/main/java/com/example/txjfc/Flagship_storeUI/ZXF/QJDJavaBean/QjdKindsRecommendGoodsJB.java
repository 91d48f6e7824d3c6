package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

/**
 * Reply of FlagshipGoods.getList with recList=1 and flagshipInfo=1 (recommended goods with
 * their store).
 */
public class QjdKindsRecommendGoodsJB extends OutResuitGoodsJB {
}
