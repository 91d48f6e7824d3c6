package com.example.txjfc.NewUI.Gerenzhongxin.vipcard.adapter;

/**
 * Type of an unused field in CardsListVipActivity. The membership-card list is filled by the
 * activity's own inner MesAdapter, so nothing is built through this class.
 */
public class VipCarsListAdapter {
}
