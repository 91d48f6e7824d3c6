package com.example.txjfc.Flagship_storeUI.LHW.VO;

import com.example.txjfc.NewUI.Gerenzhongxin.dizhi.dizhi_vo;

/**
 * Reply of User.getAddress, as read by the flagship address list.
 */
public class qjd_dizhi_list_vo extends dizhi_vo {
}
