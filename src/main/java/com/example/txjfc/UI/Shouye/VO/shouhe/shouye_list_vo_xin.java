package com.example.txjfc.UI.Shouye.VO.shouhe;

/**
 * Reply of User.getShopList for the shop list of the home tab: the same shape as shouye_list_vo.
 */
public class shouye_list_vo_xin extends shouye_list_vo {
}
