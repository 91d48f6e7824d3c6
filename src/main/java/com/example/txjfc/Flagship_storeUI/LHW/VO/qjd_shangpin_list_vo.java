package com.example.txjfc.Flagship_storeUI.LHW.VO;

import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.OutResuitGoodsJB;

/**
 * Reply of FlagshipGoods.getList for a store homepage (flagshipId, sort and page).
 */
public class qjd_shangpin_list_vo extends OutResuitGoodsJB {
}
