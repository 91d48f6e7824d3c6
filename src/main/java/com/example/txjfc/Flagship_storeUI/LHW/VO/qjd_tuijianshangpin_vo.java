package com.example.txjfc.Flagship_storeUI.LHW.VO;

import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.OutResuitGoodsJB;

/**
 * Reply of FlagshipGoods.getList with recList=1 (recommendations under a goods detail).
 */
public class qjd_tuijianshangpin_vo extends OutResuitGoodsJB {
}
