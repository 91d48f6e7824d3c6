/*
 * Declares an empty public adapter class that has no members.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

public class InsideShopGoodsAdapter  {
}
